/*
 * Lazily loaded fragment that shows one image from a URL in a zoomable PhotoView. newInStance
 * stores the URL in the arguments bundle under "imageurl", and init reads it back, so the fragment
 * has to be built through newInStance or given that argument some other way. lazyLoad shows the
 * progress bar and starts a Glide request that uses a default image as both placeholder and error
 * image. It hides the bar whether the load succeeds or fails.
 */
package com.pelvilia.CharacterClient.student.training_manual.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseLazyLoadFragment;

import uk.co.senab.photoview.PhotoView;

public class BigImageFragment extends BaseLazyLoadFragment {

    @BindView(R.id.photeview)
    PhotoView photeview;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    Unbinder unbinder;

    private String imageurl;

    public static BigImageFragment newInStance(String imageurl){
        Bundle bundle = new Bundle();
        bundle.putString("imageurl",imageurl);
        BigImageFragment fragment = new BigImageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();
        // If setArguments was never called, getArguments() returns null and this line throws
        // NullPointerException.
        imageurl = getArguments().getString("imageurl");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bigimage;
    }

    @Override
    public void lazyLoad() {
        progressBar.setVisibility(View.VISIBLE);
        RequestOptions options = new RequestOptions()
                .error(R.drawable.ic_default_image)
                .placeholder(R.drawable.ic_default_image);

        Glide.with(getContext()).load(imageurl).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                // Returning false lets Glide go on and put the error drawable into the view; true
                // would stop the target from being updated.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                // Returning false lets Glide set the loaded drawable into photeview as usual.
                return false;
            }
        }).into(photeview);
    }

}
