package unnamed;

/**
 * One colour of the COLORS table: hue in degrees, saturation and value in percent. The name is
 * the text shown for its key, and the index its place in ColorPalettes.getColors.
 */
public class ColorSettings {
    private final int id;
    private final String name;
    private final int hue;
    private final int saturation;
    private final int value;
    private final int index;

    public ColorSettings(int id, String name, int hue, int saturation, int value, int index) {
        this.id = id;
        this.name = name;
        this.hue = hue;
        this.saturation = saturation;
        this.value = value;
        this.index = index;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getHue() {
        return hue;
    }

    public int getSaturation() {
        return saturation;
    }

    public int getValue() {
        return value;
    }

    public int getIndex() {
        return index;
    }
}
