/*
 * A multi-role callback whose constants differ only in kind, which affects apply alone. Kind 0
 * turns a cursor of stored transport-context rows into a list of built TransportContext objects.
 * Every other kind serializes a Report. extract reads the target SDK from a Context, and the menu
 * listener never consumes clicks.
 */
package app.tasks2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.Base64;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;


import java.util.ArrayList;

import reports.Report;
import runtime.TransportContext;
import runtime.TransportContextImpl;
import transport.Encoding;
import transport.PayloadTransformer;
import util.PriorityMapping;
import versioninfo.VersionComponent;

public final class CursorMapper implements EventStore.DbFunction, VersionComponent.Extractor, PayloadTransformer,
        Toolbar.OnMenuItemClickListener
{

    public static final CursorMapper CURSOR_LIST = new CursorMapper(0);
    public static final CursorMapper CONFIG_VALUES = new CursorMapper(1);
    public static final CursorMapper TARGET_SDK = new CursorMapper(2);
    public static final CursorMapper MENU_CLICK = new CursorMapper(3);
    public static final CursorMapper NOOP = new CursorMapper(4);

    /**
     * Selects apply's branch: 0 maps transport-context rows, and any other value serializes a
     * Report. extract and onMenuItemClick ignore it.
     */
    public final int kind;

    public CursorMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object o) {
        switch (kind) {
            default:
                return ((Report) o).serialize();
            case 0:
                Cursor cursor = (Cursor) o;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                ArrayList list = new ArrayList();

                // Each row yields one context: column 1 is the backend name, column 2 the priority
                // as an integer, and column 3 the extras as Base64 text or null. Column 0 is not
                // read.
                while (cursor.moveToNext()) {
                    TransportContext.Builder builder = TransportContext.builder();
                    builder.setBackendName(cursor.getString(1));
                    builder.setPriority(PriorityMapping.fromValue(cursor.getInt(2)));
                    String extras = cursor.getString(3);
                    byte[] extrasBytes;
                    // A null extras column stays null rather than becoming an empty array.
                    if (extras == null) {
                        extrasBytes = null;
                    } else {
                        // Flag 0 is Base64.DEFAULT, matching how the extras are encoded when the
                        // context row is written.
                        extrasBytes = Base64.decode(extras, 0);
                    }
                    // The builder returned above is the concrete implementation that holds the extras field
                    TransportContextImpl.Builder implBuilder = (TransportContextImpl.Builder) builder;
                    implBuilder.extras = extrasBytes;
                    list.add(implBuilder.build());
                }

                return list;
        }
    }

    @Override
    public String extract(Object o) {
        ApplicationInfo applicationInfo = ((Context) o).getApplicationInfo();

        String targetSdk;
        if (applicationInfo != null) {
            targetSdk = String.valueOf(applicationInfo.targetSdkVersion);
        } else {
            // A Context without ApplicationInfo yields an empty string rather than null.
            targetSdk = "";
        }

        return targetSdk;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false reports the click as not handled, so it can still reach other handlers.
        return false;
    }
}
