/*
 * Puts an AppCatalog adapter on the shared list, passing on both native ad unit ids and the
 * combined ad flag.
 */
package com.common.findmoreapps;

import app.promo.AppCatalog;

public class AllAppActivity extends MoreAppActivity
{
    @Override
    public final void setupAdapter(String eventPageAdUnitId, String oddPageAdUnitId, boolean adEnabled)
    {
        recyclerView.setAdapter(new AppCatalog(this, adEnabled, eventPageAdUnitId, oddPageAdUnitId));
    }
}
