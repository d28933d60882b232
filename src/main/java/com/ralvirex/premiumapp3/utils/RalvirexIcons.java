/*
 * Registers the app's icon font with the Iconics library through the single INSTANCE. When the
 * class loads, the static block copies every Icon constant into a name-to-character map, and
 * getCharacters, getIconCount and getIcons all read that one map. getIcon goes the other way, from
 * a name back to its constant, and each constant returns INSTANCE as its typeface, so font and
 * icons point at each other. The font itself comes from the ralvirex_icons font resource.
 */
package com.ralvirex.premiumapp3.utils;

import android.graphics.Typeface;

import com.ralvirex.premiumapp3.R;
import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's icon font for Iconics, written "{aci_name}" in text. Each icon is a glyph of the
 * font (a copy of DejaVu Sans) that looks like the icon's name.
 */
public class RalvirexIcons implements ITypeface {

    public static final RalvirexIcons INSTANCE = new RalvirexIcons();

    /**
     * A LinkedHashMap keeps the enum's declaration order, so getIcons lists the icons in the order
     * they are declared below.
     */
    private static final Map<String, Character> characters = new LinkedHashMap<>();

    static {
        // The map is keyed by name, so aci_airport and aci_plane are both kept even though they
        // share one character.
        for (Icon icon : Icon.values()) {
            characters.put(icon.name(), icon.character);
        }
    }

    private RalvirexIcons() {
    }

    @Override
    public Typeface getRawTypeface() {
        // This uses the interface's default implementation and does not load the font here.
        return ITypeface.DefaultImpls.getRawTypeface(this);
    }

    @Override
    public int getFontRes() {
        return R.font.ralvirex_icons;
    }

    @Override
    public Map<String, Character> getCharacters() {
        return characters;
    }

    @Override
    public String getMappingPrefix() {
        // Every constant's name begins with this prefix followed by an underscore.
        return "aci";
    }

    @Override
    public String getFontName() {
        return "Ralvirex Icons";
    }

    @Override
    public String getVersion() {
        return "1.0";
    }

    @Override
    public int getIconCount() {
        return characters.size();
    }

    @Override
    public List<String> getIcons() {
        // Each call returns a new list, so a caller that changes it leaves the map unchanged.
        return new ArrayList<>(characters.keySet());
    }

    @Override
    public String getAuthor() {
        return "DejaVu fonts";
    }

    @Override
    public String getUrl() {
        return "https://dejavu-fonts.github.io/";
    }

    @Override
    public String getDescription() {
        return "Glyphs of DejaVu Sans used as icons";
    }

    @Override
    public String getLicense() {
        return "DejaVu Fonts License";
    }

    @Override
    public String getLicenseUrl() {
        return "https://dejavu-fonts.github.io/License.html";
    }

    @Override
    public IIcon getIcon(String key) {
        // Enum.valueOf throws IllegalArgumentException for a name that is not a constant and
        // NullPointerException for null; it does not return null.
        return Icon.valueOf(key);
    }

    public enum Icon implements IIcon {
        aci_add_note('\u270D'),
        aci_afternoon('\u2600'),
        aci_airport('\u2708'),
        aci_amex('A'),
        aci_asap('\u26A1'),
        aci_basket('\u2294'),
        aci_calendar('\u25A6'),
        aci_calendar_tick('\u2611'),
        aci_cancel('\u2297'),
        aci_cash('\u00A4'),
        aci_close('\u2715'),
        aci_credit_card('\u25AD'),
        aci_current_location('\u2609'),
        aci_driver('\u263A'),
        aci_evening('\u263E'),
        aci_globe('\u2295'),
        aci_luggage('\u25A4'),
        aci_mastercard('\u26AD'),
        aci_morning('\u263C'),
        aci_move('\u2195'),
        aci_office('\u2302'),
        aci_passengers('\u263B'),
        aci_pencil('\u270E'),
        aci_phone('\u260E'),
        aci_plane('\u2708'),
        aci_plus('\u271A'),
        aci_poi('\u2691'),
        aci_promo('%'),
        aci_recents('\u21BA'),
        aci_right_arrow('\u2192'),
        aci_search('\u26B2'),
        aci_set_on_map('\u25CE'),
        aci_share('\u2197'),
        aci_small_right_arrow('\u203A'),
        aci_star('\u2605'),
        aci_star_outline('\u2606'),
        aci_steering_wheel('\u2638'),
        aci_tag('\u2B1F'),
        aci_tick('\u2713'),
        aci_time('\u25F7'),
        aci_trash('\u232B'),
        aci_vehicle('\u2707'),
        aci_visa('V'),
        aci_wallet('\u25EB'),
        aci_work('\u2692'),
        aci_your_rides('\u2630');

        /**
         * The static block reads this field directly.
         */
        final char character;

        Icon(char character) {
            this.character = character;
        }

        @Override
        public String getFormattedName() {
            // For example, aci_tick gives "{aci_tick}".
            return "{" + name() + "}";
        }

        @Override
        public String getName() {
            return name();
        }

        @Override
        public char getCharacter() {
            return character;
        }

        @Override
        public ITypeface getTypeface() {
            // Every icon returns the same shared instance, so a lookup always ends at the one
            // character map.
            return INSTANCE;
        }
    }
}
