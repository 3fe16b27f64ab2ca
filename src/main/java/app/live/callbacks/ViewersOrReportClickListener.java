/*
 * Click handler with three roles chosen by the action code. Code 0 opens a bottom sheet grid that
 * loads Gift objects in the background. Code 1 swaps the open more sheet for a report sheet, with
 * one listener per report reason. Any other value reports the stream for NUDITY_OR_PORNOGRAPHY.
 * The report sheet reuses the dual-role listeners of this package with nonzero codes, so each
 * entry reaches its report branch.
 */
package app.live.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.parse.ParseQuery;

import app.click.OptionClickListener;
import app.click.ProfileClickListener;
import app.home.ui.LiveGiftAdapter;
import app.model.Gift;
import dating.inmessage.net.R;
import dating.inmessage.net.home.live.LiveStreamingActivity;

import java.util.ArrayList;

public final class ViewersOrReportClickListener implements View.OnClickListener {

    public final int action;
    public final LiveStreamingActivity activity;

    public ViewersOrReportClickListener(LiveStreamingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final LiveStreamingActivity activity, live_av;
        switch (this.action) {
            case 0:
                activity = this.activity;

                // The list starts empty; ViewerListCallback fills it later and notifies the
                // adapter, so the sheet may show with no items at first.
                ArrayList<Gift>viewer_array = new ArrayList<Gift>();
                LiveGiftAdapter viewer_adapter = new LiveGiftAdapter(activity, viewer_array);

                // Each tap builds a new sheet and replaces the activity's viewersSheet reference.
                activity.viewersSheet = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
                activity.viewersSheet.setContentView(R.layout.view_stream_viewer_bottom_sheet);
                activity.viewersSheet.setCancelable(true);
                activity.viewersSheet.setCanceledOnTouchOutside(true);

                RecyclerView viewer_rv = activity.viewersSheet.findViewById(R.id.liveStreaming_bottom_rv);
                // The grid has 3 columns, so for example 7 loaded items fill three rows: 3, 3 and
                // 1.
                GridLayoutManager manager = new GridLayoutManager(activity, 3);

                viewer_rv.setAdapter(viewer_adapter);
                viewer_rv.setBackgroundResource(R.color.transparent);
                viewer_rv.setLayoutManager(manager);

                // The query adds no constraints, so the list shows whatever Gift objects the
                // default query returns.
                ParseQuery<Gift> query = ParseQuery.getQuery(Gift.class);
                query.findInBackground(new ViewerListCallback(viewer_array, viewer_adapter));

                if (activity.viewersSheet != null && !activity.viewersSheet.isShowing())
                    activity.viewersSheet.show();
                break;
            case 1:
                live_av = this.activity;
                // The report sheet only opens from a showing more sheet, which is cancelled first
                // so only one sheet is on screen.
                if (live_av.moreSheet != null && live_av.moreSheet.isShowing()) {
                    live_av.moreSheet.cancel();
                    live_av.reportSheet = new BottomSheetDialog(live_av, R.style.AppBottomSheetDialogTheme);
                    live_av.reportSheet.setContentView(R.layout.include_streamer_report_sheet);
                    live_av.reportSheet.setCancelable(true);
                    live_av.reportSheet.setCanceledOnTouchOutside(true);

                    TextView live_report_dont_like = live_av.reportSheet.findViewById(R.id.live_report_dont_like);
                    TextView live_report_fraud = live_av.reportSheet.findViewById(R.id.live_report_fraud);
                    TextView live_report_sale = live_av.reportSheet.findViewById(R.id.live_report_sale);
                    TextView live_report_rud = live_av.reportSheet.findViewById(R.id.live_report_rud);
                    TextView live_report_hate = live_av.reportSheet.findViewById(R.id.live_report_hate);
                    TextView live_report_nud = live_av.reportSheet.findViewById(R.id.live_report_nud);
                    TextView live_report_violence = live_av.reportSheet.findViewById(R.id.live_report_violence);
                    TextView live_report_injury = live_av.reportSheet.findViewById(R.id.live_report_injury);

                    // Each listener's nonzero code selects its report branch; code 0 of the same
                    // classes would run the back, close, comment or camera actions instead.
                    live_report_dont_like.setOnClickListener(new CloseOrDislikeClickListener(live_av, 1)); // Don't like
                    live_report_fraud.setOnClickListener(new BackOrFraudClickListener(live_av, 1)); // Fraud or Scam
                    live_report_sale.setOnClickListener(new CommentOrSaleClickListener(live_av, 1)); // Sale or Solicit
                    live_report_rud.setOnClickListener(new CameraSwitchOrRudenessListener(live_av, 1)); // Rudeness or Abuse
                    live_report_hate.setOnClickListener(new MoreOrProfileClickListener(live_av, 2)); // Hate Speech
                    // Code 2 reaches this class's default branch, which reports
                    // NUDITY_OR_PORNOGRAPHY.
                    live_report_nud.setOnClickListener(new ViewersOrReportClickListener(live_av, 2)); // Nudity or Pornography
                    live_report_violence.setOnClickListener(new OptionClickListener(live_av, 2)); // Violence
                    live_report_injury.setOnClickListener(new ProfileClickListener(live_av, 4)); // Injury

                    // show is skipped if the new sheet is already visible.
                    if (live_av.reportSheet != null && !live_av.reportSheet.isShowing())
                        live_av.reportSheet.show();
                }
                break;
            default:
                live_av = this.activity;
                // The reason string is passed unchanged to reportStream, as in the other report
                // branches.
                live_av.reportStream("NUDITY_OR_PORNOGRAPHY");
                break;
        }
    }
}
