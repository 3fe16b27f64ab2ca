// Stand-in for ParseUI's query adapter (ParseUI is not served): only its QueryFactory, the
// interface through which the app's recycler adapters build the query they page through.
package com.parse.ui.widget;

import com.parse.ParseObject;
import com.parse.ParseQuery;

public final class ParseQueryAdapter {

    private ParseQueryAdapter() {
    }

    public interface QueryFactory<T extends ParseObject> {
        ParseQuery<T> create();
    }
}
