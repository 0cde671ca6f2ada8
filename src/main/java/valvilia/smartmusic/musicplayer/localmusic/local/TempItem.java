package valvilia.smartmusic.musicplayer.localmusic.local;

/**
 * One folder or artist of the library: its name and a label such as "3 songs".
 */
public class TempItem {
    private String name;
    private String numbers;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }
}
