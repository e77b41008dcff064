/*
 * Shows one onboarding page whose drawable resource id comes from the "param3" argument that
 * newInstance puts on the fragment. onCreate copies that id into pageImage, and onCreateView
 * builds the view binding by hand and sets the id as the image's background.
 */
package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.msstudy.guru.R;

import pagebinding.FragmentOnBoardingBinding;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OnBoardingFragment extends BaseFragment {
    /**
     * Holds the drawable id read from the arguments. It stays 0 when the fragment has no
     * arguments.
     */
    public int pageImage;
    public FragmentOnBoardingBinding binding;
    public Map<Integer, View> viewCache;

    public OnBoardingFragment() {
        this.viewCache = new LinkedHashMap<>();
    }

    public static final OnBoardingFragment newInstance(int param) {
        OnBoardingFragment fragment = new OnBoardingFragment();
        Bundle args = new Bundle();
        args.putInt("param3", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle arguments = this.getArguments();
            this.pageImage = arguments.getInt("param3");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_on_boarding, container, false);
        // The binding is built by hand: the image view is looked up inside the inflated layout,
        // and the code fails fast with an error that names the missing id.
        ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.image);
        if (image == null) {
            String resourceName = view.getResources().getResourceName(R.id.image);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        FragmentOnBoardingBinding onBoardingBinding = new FragmentOnBoardingBinding((RelativeLayout) view, image);
        this.binding = onBoardingBinding;
        // If pageImage is 0, setBackgroundResource(0) just removes the background rather than
        // failing.
        onBoardingBinding.image.setBackgroundResource(this.pageImage);
        return this.binding.root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map is emptied together with the view, so no cached view outlives the layout it came
        // from.
        this.viewCache.clear();
    }
}
