package com.quavemex.visitholland.widget;

import android.content.Context;

import org.osmdroid.c.b.y;
import org.osmdroid.c.b.z;
import org.osmdroid.c.b_2;
import org.osmdroid.c.c_2;

public class OfflineMapView extends org.osmdroid.c.h implements b_2 {

	public OfflineMapView(Context context) {
		this(context, org.osmdroid.c.c.g.k);

	}

	public OfflineMapView(final Context context, final org.osmdroid.c.c.e aTileSource) {
		this(new org.osmdroid.c.d.c(context), new y(context), aTileSource);
	}

	public OfflineMapView(final c_2 pResourceProxy,
						  final org.osmdroid.c.b.g pTileProvider, final org.osmdroid.c.c.e aTileSource) {
		super(aTileSource, pResourceProxy);

		final z tileRequestCompleteHandler = new z();
		final org.osmdroid.c.b.r offlineProvider = new org.osmdroid.c.b.r(pResourceProxy, aTileSource);
		// Providers are added to b in this order, with FileSystemTileProvider last.
		b.add(offlineProvider);

		final org.osmdroid.c.b.l assetProvider = new org.osmdroid.c.b.l(pResourceProxy, aTileSource);
		b.add(assetProvider);

		final org.osmdroid.c.b.i tileProvider = new org.osmdroid.c.b.i(aTileSource, tileRequestCompleteHandler, pTileProvider);
		b.add(tileProvider);

		// Uses the same proxy and tile source as the others, with the default cache size and zoom
		// 8 to 40.
		final FileSystemTileProvider localProvider = new FileSystemTileProvider(pResourceProxy, aTileSource);
		b.add(localProvider);
	}
}
