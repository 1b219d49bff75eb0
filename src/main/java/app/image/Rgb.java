/*
 * A value object of three ints that compares and hashes by the three channel values.
 */
package app.image;

/**
 * This class just holds red, green and blue values. Primary Use it for colors.
 */
public class Rgb {

    private int red;
    private int green;
    private int blue;

    public Rgb(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Rgb rgb = (Rgb) o;

        // All three fields must match. No range is enforced, so values outside 0 to 255 are stored
        // and compared as they are.
        if (red != rgb.red) return false;
        if (green != rgb.green) return false;
        return blue == rgb.blue;

    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash; for (1, 2, 3) it gives (1·31 + 2)·31 + 3 = 1026.
        int result = red;
        result = 31 * result + green;
        result = 31 * result + blue;
        return result;
    }
}
