/*
 * Draws a centred row of dots sized in dp, one per adapter page: opaque white for the current
 * page, half-transparent white for the others. setViewPager() listens for page changes, which only
 * move the highlight. It also registers an observer on the adapter so content changes can reach
 * refresh(), which reads the count and selection again and asks for a new measure.
 */
package dating.inmessage.net.modules.autoimageslider.IndicatorView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import pageindicator.PageIndicatorObserver;

/** A row of dots, one per page of its ViewPager, the current page's dot filled in. */
public class PageIndicatorView extends View {
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager viewPager;
    /**
     * count and selection stay 0 until a pager with an adapter is set, so nothing is drawn before
     * then.
     */
    private int count;
    private int selection;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        selectedPaint.setColor(0xFFFFFFFF);
        unselectedPaint.setColor(0x80FFFFFF);
    }

    /** Follows pager: its pages (through a PageIndicatorObserver on its adapter) and its current page. */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            // Only an adapter already set on the pager is observed; an adapter set later is not
            // registered here.
            adapter.registerDataSetObserver(new PageIndicatorObserver(this));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selection = position;
                // A page change keeps the view's size, so a redraw is enough.
                invalidate();
            }
        });
        refresh();
    }

    /** Reads the page count and current page again and redraws. */
    public void refresh() {
        if (viewPager != null && viewPager.getAdapter() != null) {
            count = viewPager.getAdapter().getCount();
            // Keeps selection within 0..count-1. With 0 pages, Math.max gives 0, so selection is 0
            // and no dot is drawn.
            selection = Math.min(viewPager.getCurrentItem(), Math.max(0, count - 1));
        }
        // requestLayout is needed because the measured width depends on count.
        requestLayout();
        invalidate();
    }

    private float radius() {
        return 3 * density;
    }

    private float spacing() {
        return 8 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot is 2 * radius wide, with spacing only between neighbours. 3 pages at density 2
        // give 3 * 12 + 2 * 16 = 68 px plus padding.
        int width = (int) (count * 2 * radius() + Math.max(0, count - 1) * spacing()) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = count * 2 * radius() + Math.max(0, count - 1) * spacing();
        // Starts one radius in from the left edge of the centred row, which is the first dot's
        // centre.
        float x = (getWidth() - total) / 2f + radius();
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius(), i == selection ? selectedPaint : unselectedPaint);
            x += 2 * radius() + spacing();
        }
    }
}
