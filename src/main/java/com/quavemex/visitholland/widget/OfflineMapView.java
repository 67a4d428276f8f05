package com.quavemex.visitholland.widget;

import android.content.Context;

import org.osmdroid.tileprovider.IMapTileProviderCallback;
import org.osmdroid.tileprovider.IRegisterReceiver;
import org.osmdroid.tileprovider.MapTileProviderArray;
import org.osmdroid.tileprovider.modules.INetworkAvailablityCheck;
import org.osmdroid.tileprovider.modules.MapTileDownloader;
import org.osmdroid.tileprovider.modules.MapTileFileArchiveProvider;
import org.osmdroid.tileprovider.modules.MapTileFilesystemProvider;
import org.osmdroid.tileprovider.modules.NetworkAvailabliltyCheck;
import org.osmdroid.tileprovider.modules.TileWriter;
import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.tileprovider.util.SimpleRegisterReceiver;

public class OfflineMapView extends MapTileProviderArray implements IMapTileProviderCallback {

	public OfflineMapView(Context context) {
		this(context, TileSourceFactory.DEFAULT_TILE_SOURCE);

	}

	public OfflineMapView(final Context context, final ITileSource aTileSource) {
		this(new SimpleRegisterReceiver(context), new NetworkAvailabliltyCheck(context), aTileSource);
	}

	public OfflineMapView(final IRegisterReceiver pResourceProxy,
						  final INetworkAvailablityCheck pTileProvider, final ITileSource aTileSource) {
		super(aTileSource, pResourceProxy);

		final TileWriter tileRequestCompleteHandler = new TileWriter();
		final MapTileFilesystemProvider offlineProvider = new MapTileFilesystemProvider(pResourceProxy, aTileSource);
		// Providers are added to mTileProviderList in this order, with FileSystemTileProvider last.
		mTileProviderList.add(offlineProvider);

		final MapTileFileArchiveProvider assetProvider = new MapTileFileArchiveProvider(pResourceProxy, aTileSource);
		mTileProviderList.add(assetProvider);

		final MapTileDownloader tileProvider = new MapTileDownloader(aTileSource, tileRequestCompleteHandler, pTileProvider);
		mTileProviderList.add(tileProvider);

		// Uses the same proxy and tile source as the others, with the default cache size and zoom
		// 8 to 40.
		final FileSystemTileProvider localProvider = new FileSystemTileProvider(pResourceProxy, aTileSource);
		mTileProviderList.add(localProvider);
	}
}
