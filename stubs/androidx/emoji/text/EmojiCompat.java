// Stand-in for androidx.emoji.text.EmojiCompat (androidx emoji, not served). Plain: the platform
// draws emoji as it can; init only keeps the one instance.
package androidx.emoji.text;

public class EmojiCompat {

    private static EmojiCompat instance;

    private EmojiCompat() {
    }

    public static synchronized EmojiCompat init(Config config) {
        if (instance == null) {
            instance = new EmojiCompat();
        }
        return instance;
    }

    public abstract static class Config {
    }
}
