/*
 * Thin subclass of the sticky-headers list; with only a Context constructor, it is created in
 * code, not inflated from XML.
 */
package au.com.solrotix.nowapps.views;

import android.content.Context;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The list of the section screens.
 */
public class StickyHeaderListView extends StickyListHeadersListView {

    public StickyHeaderListView(Context context) {
        super(context);
    }
}
