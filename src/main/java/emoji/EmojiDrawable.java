/*
 * Supplies a navigation item whose icon is one emoji cut from a drawable sprite sheet. loadIcon
 * first looks in a shared LRU cache of cropped bitmaps keyed by sheet index and row. It then tries
 * a table of softly held whole sheets. Only when both miss does it decode the sheet resource,
 * under a shared lock. The crop is cached, so later calls for the same pair never touch the sheet.
 */
package emoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import navigation.IntPair;
import navigation.NavItem;

import java.lang.ref.SoftReference;

public class EmojiDrawable
extends NavItem {
    public static final LruCache<IntPair, Bitmap> BITMAP_CACHE;
    public static final Object LOCK;
    public static final SoftReference<Bitmap>[] SHEETS;
    /**
     * index picks the sheet, both as the resource name suffix and as the SHEETS slot; row picks
     * the band within that sheet.
     */
    public final int index;
    public final int row;

    static {
        LOCK = new Object();
        // There are 51 slots, one per sheet, so index must lie in 0..50 or loadIcon throws
        // ArrayIndexOutOfBoundsException.
        SHEETS = new SoftReference[51];
        // With no sizeOf override each entry counts as 1, so at most 100 cropped emoji stay
        // cached.
        BITMAP_CACHE = new LruCache(100);
        // Empty references fill every slot so that loadIcon's get() returns null instead of
        // failing on a null slot.
        for (int i = 0; i < 51; ++i) {
            EmojiDrawable.SHEETS[i] = new SoftReference<Bitmap>(null);
        }
    }

    public EmojiDrawable(int n, int n2, int n3, boolean bl) {
        super(new int[]{n}, -1, bl, new NavItem[0]);
        this.index = n2;
        this.row = n3;
    }

    public EmojiDrawable(int n, int n2, int n3, boolean bl, NavItem ... navItemArray) {
        super(new int[]{n}, -1, bl, navItemArray);
        this.index = n2;
        this.row = n3;
    }

    /**
     * The array forms pass the caller's array through unchanged; the int forms wrap n in a
     * one-element array.
     */
    public EmojiDrawable(int[] nArray, int n, int n2, boolean bl) {
        super(nArray, -1, bl);
        this.index = n;
        this.row = n2;
    }

    public EmojiDrawable(int[] nArray, int n, int n2, boolean bl, NavItem ... navItemArray) {
        super(nArray, -1, bl, navItemArray);
        this.index = n;
        this.row = n2;
    }

    @Override
    public Drawable loadIcon(Context context) {
        Bitmap sheet;
        Drawable drawable;
        IntPair key = new IntPair(this.index, this.row);
        Bitmap cached = BITMAP_CACHE.get(key);
        if (cached != null) {
            return new BitmapDrawable(context.getResources(), cached);
        }
        Bitmap softSheet = EmojiDrawable.SHEETS[this.index].get();
        if (softSheet == null) {
            Object lock = LOCK;
            synchronized (lock) {
                // The sheet is checked again inside the lock because another thread may have
                // decoded it in the meantime, which avoids a second decode.
                Bitmap loaded = EmojiDrawable.SHEETS[this.index].get();
                if (loaded == null) {
                    Resources resources = context.getResources();
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("emoji_twitter_sheet_");
                    stringBuilder.append(this.index);
                    int resId = resources.getIdentifier(stringBuilder.toString(), "drawable", context.getPackageName());
                    loaded = BitmapFactory.decodeResource(resources, resId);
                    // A soft reference lets the collector drop a whole sheet under memory
                    // pressure; the next miss then decodes it again.
                    EmojiDrawable.SHEETS[this.index] = new SoftReference<Bitmap>(loaded);
                }
                sheet = loaded;
            }
        } else {
            sheet = softSheet;
        }
        // Each emoji is a 64x64 cell; rows are 66 pixels apart with a 1 pixel border.
        Bitmap emoji = Bitmap.createBitmap(sheet, 1, this.row * 66 + 1, 64, 64);
        // For row 3 the crop starts at y = 3 * 66 + 1 = 199. Caching it under (index, row) lets
        // later calls return early even after the soft sheet is cleared.
        BITMAP_CACHE.put(key, emoji);
        drawable = new BitmapDrawable(context.getResources(), emoji);
        return drawable;
    }
}
