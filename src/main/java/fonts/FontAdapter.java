/*
 * Binds a List of FontItem to a ListView: ArrayAdapter keeps the list, and getView fills one row
 * per position. A recycled convertView is reused and only a null one is inflated; parent supplies
 * the layout params, and attaching is left to the ListView. The row layout must contain the
 * fontName and fontImage views.
 */
package fonts;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivio.android.font.hive.romance.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Shows each FontItem in a row of the given layout: its display name and its preview image, read
 * from the assets under the item's image name.
 */
public class FontAdapter extends ArrayAdapter<FontItem> {
    private final int resource;

    public FontAdapter(Context context, int resource, List<FontItem> fonts) {
        super(context, resource, fonts);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        FontItem font = getItem(position);
        ((TextView) row.findViewById(R.id.fontName)).setText(font.getFontName());
        // Try-with-resources closes the asset stream. If the image can't be opened, only a trace
        // is printed, and a reused row keeps its previous bitmap.
        try (InputStream image = getContext().getAssets().open(font.getImage())) {
            ((ImageView) row.findViewById(R.id.fontImage)).setImageBitmap(BitmapFactory.decodeStream(image));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return row;
    }
}
