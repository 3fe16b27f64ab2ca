package decorations;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same spacing, read from a dimension resource, around every item of a grid.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int offset;

    public GridSpacingDecoration(Context context, @DimenRes int offsetRes) {
        this.offset = context.getResources().getDimensionPixelSize(offsetRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(offset, offset, offset, offset);
    }
}
