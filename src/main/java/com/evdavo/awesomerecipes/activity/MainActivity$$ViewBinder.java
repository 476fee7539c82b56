/*
 * Connects MainActivity's toolbar, fab and tv_norecipe fields to views in its layout. It also
 * routes fab clicks to fabClick. unbind clears those same three fields.
 */
package com.evdavo.awesomerecipes.activity;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdavo.awesomerecipes.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout. The string passed with it only
    // names the binding in that error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'fabClick'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    // The debouncing listener drops rapid repeat taps, so one press starts a single
    // AddRecipeActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.fabClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_norecipe, "field 'tv_norecipe'");
    target.tv_norecipe = finder.castView(view, R.id.tv_norecipe, "field 'tv_norecipe'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.fab = null;
    target.tv_norecipe = null;
  }
}
