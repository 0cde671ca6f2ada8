package valvilia.smartmusic.musicplayer.country;

/**
 * A country the charts can be shown for: ISO code (e.g. "US") and its name in the user's language.
 */
public class Country {
    private final String code;
    private final String name;

    public Country(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
