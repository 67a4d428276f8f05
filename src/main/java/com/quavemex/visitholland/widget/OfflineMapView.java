package com.quavemex.visitholland.widget;

import android.content.Context;

import com.quavemex.visitholland.util.AppPrefs;

import org.osmdroid.ResourceProxy;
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
import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.tileprovider.util.SimpleRegisterReceiver;

public class OfflineMapView extends MapTileProviderArray implements IMapTileProviderCallback {

	public OfflineMapView(Context context) {
		// The default Mapnik source, on the host of the server setting when it is given. The name
		// Mapnik keeps the tile folder that TileDownloader stores into.
		this(context, new XYTileSource("Mapnik", ResourceProxy.string.mapnik, 0, 18, 256, ".png",
				new String[] { AppPrefs.serverOr("http://tile.openstreetmap.org") + "/" }));

	}

	public OfflineMapView(final Context context, final ITileSource aTileSource) {
		this(new SimpleRegisterReceiver(context), new NetworkAvailabliltyCheck(context), aTileSource);
	}

	public OfflineMapView(final IRegisterReceiver pRegisterReceiver,
						  final INetworkAvailablityCheck pNetworkAvailabilityCheck, final ITileSource aTileSource) {
		super(aTileSource, pRegisterReceiver);

		// Providers are added to mTileProviderList in this order, with FileSystemTileProvider last.
		mTileProviderList.add(new MapTileFilesystemProvider(pRegisterReceiver, aTileSource));

		mTileProviderList.add(new MapTileFileArchiveProvider(pRegisterReceiver, aTileSource));

		mTileProviderList.add(new MapTileDownloader(aTileSource, new TileWriter(), pNetworkAvailabilityCheck));

		// Uses the same register receiver and tile source as the others, with osmdroid's default
		// cached file age, thread count and queue size.
		mTileProviderList.add(new FileSystemTileProvider(pRegisterReceiver, aTileSource));
	}
}
