/*
 * An immutable value whose four strings are set once in the constructor and never changed;
 * FontAdapter reads its display name and opens its image as an asset.
 */
package fonts;

/**
 * One font from the XML assets: its display name, title, ttf file under assets fonts/ and preview
 * image under assets.
 */
public class FontItem {
    private final String fontName;
    private final String title;
    private final String ttf;
    private final String image;

    public FontItem(String fontName, String title, String ttf, String image) {
        this.fontName = fontName;
        this.title = title;
        this.ttf = ttf;
        this.image = image;
    }

    public String getFontName() {
        return fontName;
    }

    public String getTtf() {
        return ttf;
    }

    public String getImage() {
        return image;
    }
}
