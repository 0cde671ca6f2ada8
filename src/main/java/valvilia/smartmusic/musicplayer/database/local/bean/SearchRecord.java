package valvilia.smartmusic.musicplayer.database.local.bean;

/**
 * One search the user made; the text itself is the key, so a repeated search stays one row.
 */
public class SearchRecord {
    private String key;

    public SearchRecord(String key) {
        this.key = key;
    }

    public SearchRecord() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
