package app.text;

/**
 * Holds a single string. Only the one-argument constructor with mode 1 sets it to empty; any other
 * mode leaves it null.
 */
public class TextHolder
{
    public String text;

    // Only mode 1 initializes the text; any other mode leaves it unset.
    public TextHolder(int mode)
    {
        if (mode != 1) {
            return;
        }
        text = "";
    }

    /**
     * Only the text is stored; the id, ratio, like count and options are ignored.
     */
    public TextHolder(String objectId, String text, float ratio, int likeCount, TextOptions options)
    {
        this.text = text;
    }

    /**
     * Throws NullPointerException when the holder was built with a mode other than 1.
     */
    public int textLength()
    {
        return text.length();
    }
}
