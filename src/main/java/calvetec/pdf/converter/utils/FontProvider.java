/*
 * Maps a few display font names to bundled font files and loads each Typeface from assets once,
 * caching it by name for later calls. getStyleTypeface shares that cache and derives a bold,
 * italic or bold-italic variant from the cached base on each call. A null or empty name yields the
 * system default typeface instead.
 */
package calvetec.pdf.converter.utils;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FontProvider {

  public enum FONT_TYPES {
    BOLD, ITALIC, BOLD_ITALIC
  }

  private static final String DEFAULT_FONT_NAME = "Larsseit";
  private final Resources resources;
  /**
   * Cache of loaded typefaces keyed by display name; it is filled lazily and shared by both
   * getters.
   */
  private final Map<String, Typeface> typefaces;
  private final Map<String, String> fontNameToTypefaceFile;
  private final List<String> fontNames;

  public FontProvider(Resources resources) {
    this.resources = resources;
    typefaces = new HashMap<>();
    fontNameToTypefaceFile = new HashMap<>();
    fontNameToTypefaceFile.put(DEFAULT_FONT_NAME, "larsseit.ttf");
    fontNameToTypefaceFile.put("Larsseit Light", "larsseit_light.ttf");
    fontNameToTypefaceFile.put("Larsseit Medium", "larsseit_medium.otf");
    // The list takes the HashMap's key order, which is not the insertion order above.
    fontNames = new ArrayList<>(fontNameToTypefaceFile.keySet());
  }

  public Typeface getTypeface(String typefaceName) {
    if (TextUtils.isEmpty(typefaceName)) {
      return Typeface.DEFAULT;
    }
    // The asset is loaded only on the first request for a name; later calls reuse the cached
    // Typeface.
    if (typefaces.get(typefaceName) == null) {
      typefaces.put(
          typefaceName,
          Typeface.createFromAsset(
              resources.getAssets(), "fonts/" + fontNameToTypefaceFile.get(typefaceName)));
    }
    return typefaces.get(typefaceName);
  }

  public Typeface getStyleTypeface(String typefaceName, FONT_TYPES font_type) {
    if (TextUtils.isEmpty(typefaceName)) {
      return Typeface.DEFAULT;
    }
    if (typefaces.get(typefaceName) == null) {
      typefaces.put(
              typefaceName,
              Typeface.createFromAsset(
                      resources.getAssets(), "fonts/" + fontNameToTypefaceFile.get(typefaceName)));
    }
    // Any font type other than BOLD or ITALIC, including null, falls through to BOLD_ITALIC.
    if (font_type == FONT_TYPES.BOLD) {
        return Typeface.create(typefaces.get(typefaceName), Typeface.BOLD);
        } else if (font_type == FONT_TYPES.ITALIC) {
      return Typeface.create(typefaces.get(typefaceName), Typeface.ITALIC);
        } else {
    return Typeface.create(typefaces.get(typefaceName), Typeface.BOLD_ITALIC);
        }
  }

  public List<String> getFontNames() {
    return fontNames;
  }

  public String getDefaultFontName() {
    return DEFAULT_FONT_NAME;
  }
}
