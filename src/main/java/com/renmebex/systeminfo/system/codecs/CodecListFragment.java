/*
 * Lists the device's media codecs in a RecyclerView, keeping encoders, decoders or all of them
 * according to codecListType. onCreate walks MediaCodecList and builds and fills the adapter.
 * onCreateView runs after it and attaches that adapter to a fresh list view with a divider.
 * Subclasses must set codecListType before calling super.onCreate; left at 0, the filter keeps
 * every codec.
 */
package com.renmebex.systeminfo.system.codecs;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.common.widget.CommonFragment;

import java.util.ArrayList;

import resources.DrawableLoader;

import app.codec.CodecListAdapter;

public class CodecListFragment extends CommonFragment
{
	public View rootView;

	public CodecListAdapter codecAdapter;
	public LinearLayoutManager layoutManager;
	/**
	 * Becomes true in onAttach.
	 */
	public Boolean attachedFlag = false;
	/**
	 * Read only in onCreate; ENCODER_LIST and DECODER_LIST narrow the list, and any other value
	 * keeps all codecs.
	 */
	public int codecListType;

	protected static final int ENCODER_LIST = 1;
	protected static final int DECODER_LIST = 2;

	@Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_codec_list, container, false);

		RecyclerView recyclerView = rootView.findViewById(R.id.codec_list_recycler_view);

		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
		dividerItemDecoration.setDrawable(DrawableLoader.load(getContext(), R.drawable.divider));

		recyclerView.addItemDecoration(dividerItemDecoration);
		recyclerView.setHasFixedSize(true);

		layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		// codecAdapter was already built and filled in onCreate, which runs before onCreateView.
		recyclerView.setAdapter(codecAdapter);

		return rootView;
	}

	@Override public final void onResume()
	{
		super.onResume();
		String title = getString(R.string.title_codecs);
		// Reapplied on every resume rather than once, through the activity held by CommonFragment.
		activity.getSupportActionBar().setTitle(title);
	}

	@Override public final void onAttach(Context context)
	{
		super.onAttach(context);
		context.getResources();
		synchronized (attachedFlag)
		{
			attachedFlag = Boolean.TRUE;
		}
	}

	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		FragmentActivity fragmentActivity = getActivity();
		int listType = codecListType;
		CodecListAdapter adapter = new CodecListAdapter(fragmentActivity);
		int codecCount = MediaCodecList.getCodecCount();
		ArrayList<MediaCodecInfo> list = new ArrayList<>();
		// Example: with DECODER_LIST and codecs [encoder A, decoder B], A fails the test and only
		// B is added; with type 0 both are added.
		for (int index = 0; index < codecCount; index++)
		{
			MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(index);
			// Encoder lists keep encoders, decoder lists keep decoders, any other type keeps all codecs
			if (listType == ENCODER_LIST ? codecInfo.isEncoder() : listType != DECODER_LIST || !codecInfo.isEncoder())
			{
				list.add(codecInfo);
			}
		}
		// The filtered codecs go in as adapter items first, so populateAds and loadNativeAd(4, 0)
		// are called on the filled item list.
		adapter.adItems.addAll(list);
		adapter.populateAds();
		adapter.loadNativeAd(4, 0);
		// Stored in the field only once filled, so onCreateView never attaches a half-built
		// adapter.
		codecAdapter = adapter;
	}
}
