/*
 * Drives the left tab strip of ClassifyLeftFragment. As an observer it takes the function list
 * result and fills the adapter with type names, and as a click listener it swaps child fragments.
 * Each child sits in the binding's classifyContent container, tagged with its entry's type code
 * and given that code as its "type_code" argument. A tab's fragment is therefore created on its
 * first visit and only shown or hidden after that, and each click sets the fragment's and the
 * adapter's selectedPosition to the same value.
 */
package app.classify;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.classify.adapter.FunctionAdapter;

import com.auto.market.api.Result;
import com.auto.market.bean.LeftFunctionData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Switches the content fragment when a left tab is clicked and fills the tabs when the function list arrives.
 */
public final class ClassifyTabListener implements OnItemClickListener, Observer {
	/**
	 * Host whose function list, selected position, adapter and child fragment manager this
	 * listener reads and updates.
	 */
	public final ClassifyLeftFragment fragment;

	public ClassifyTabListener(ClassifyLeftFragment fragment, int index) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		ClassifyLeftFragment fragment = this.fragment;
		List<LeftFunctionData> functionList = fragment.functionList;
		if (functionList != null) {
			// Fragment of the tab selected now; requireNonNull below throws if no fragment has
			// that tag.
			Fragment current = fragment.getChildFragmentManager().findFragmentByTag(functionList.get(fragment.selectedPosition).getTypeCode());
			// Example: with tab 0 selected, a first click on tab 2 adds a new ItemFragment tagged
			// with entry 2's type code and hides tab 0's fragment. Clicking tab 0 later takes the
			// other branch and only shows and hides.
			if (fragment.getChildFragmentManager().findFragmentByTag(functionList.get(position).getTypeCode()) == null) {
				FragmentManager childFragmentManager = fragment.getChildFragmentManager();
				FragmentTransaction transaction = childFragmentManager.beginTransaction();
				Objects.requireNonNull(current);
				transaction.hide(current);
				int id = fragment.getBinding().classifyContent.getId();
				String typeCode = functionList.get(position).getTypeCode();
				Bundle bundle = new Bundle();
				bundle.putString("type_code", typeCode);
				Fragment itemFragment = new ItemFragment();
				itemFragment.setArguments(bundle);
				transaction.add(id, itemFragment, functionList.get(position).getTypeCode());
				transaction.commit();
			} else {
				if (fragment.selectedPosition == position) {
					// A click on the tab that is already selected does nothing, not even an
					// adapter refresh.
					return;
				}
				Fragment target = fragment.getChildFragmentManager().findFragmentByTag(functionList.get(position).getTypeCode());
				FragmentManager childFragmentManager = fragment.getChildFragmentManager();
				FragmentTransaction transaction = childFragmentManager.beginTransaction();
				Objects.requireNonNull(target);
				transaction.show(target);
				Objects.requireNonNull(current);
				transaction.hide(current);
				transaction.commit();
			}
		}
		// Also reached when no list has arrived yet, so the highlight still moves.
		fragment.selectedPosition = position;
		FunctionAdapter functionAdapter = fragment.getAdapter();
		functionAdapter.selectedPosition = position;
		functionAdapter.notifyDataSetChanged();
	}

	@Override
	public void onChanged(Object value) {
		ClassifyLeftFragment fragment = this.fragment;
		Result result = (Result) value;
		if (result instanceof Result.Success) {
			List<LeftFunctionData> data = (List<LeftFunctionData>) ((Result.Success) result).getData();
			List<LeftFunctionData> functionList = fragment.functionList;
			// Skips the clear when the same list object arrives again, because clearing it would
			// empty the new data as well.
			if (functionList != null && functionList != data) {
				functionList.clear();
			}
			fragment.functionList = data;
			ArrayList typeNames = new ArrayList();
			for (LeftFunctionData item : data) {
				typeNames.add(item.getTypeName());
			}
			fragment.getAdapter().setList(typeNames);
			// An empty list throws here at data.get(0). Otherwise the first entry's fragment is
			// added only if none with its tag exists yet.
			if (fragment.getChildFragmentManager().findFragmentByTag(data.get(0).getTypeCode()) == null) {
				FragmentManager childFragmentManager = fragment.getChildFragmentManager();
				FragmentTransaction transaction = childFragmentManager.beginTransaction();
				int id = fragment.getBinding().classifyContent.getId();
				String typeCode = data.get(0).getTypeCode();
				Bundle bundle = new Bundle();
				bundle.putString("type_code", typeCode);
				Fragment itemFragment = new ItemFragment();
				itemFragment.setArguments(bundle);
				transaction.add(id, itemFragment, data.get(0).getTypeCode());
				transaction.commit();
			}
		} else {
			// Any result other than Success goes to showError.
			fragment.showError(false);
		}
	}
}
