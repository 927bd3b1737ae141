/*
 * Codec list that keeps only encoders, by setting ENCODER_LIST before the base onCreate reads the
 * list type.
 */
package com.renmebex.systeminfo.system.codecs;

import android.os.Bundle;

public class EncoderCodecListFragment extends CodecListFragment
{
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		codecListType = CodecListFragment.ENCODER_LIST;
		super.onCreate(savedInstanceState);
	}
}
