package com.torretro.dangjian.ui.review;

import android.os.Bundle;

/**
 * Paged list of finished review tasks: the unfinished list with type 1, whose rows are not
 * clickable.
 */
public class DRExecutionFinsihedFragment extends DRExecutionUnFinsihedFragment {

	public static final int TYPE_FINISHED = 1;

	public static DRExecutionFinsihedFragment newInstance() {
		DRExecutionFinsihedFragment drE = new DRExecutionFinsihedFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", TYPE_FINISHED);
		drE.setArguments(bundle);
		return drE;
	}
}
