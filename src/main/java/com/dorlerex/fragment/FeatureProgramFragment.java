/*
 * Shows one featured program as a header card: its title, its show time and a badge with the
 * title's first letter on a randomly chosen circle background. Instances are meant to come from
 * getInstance, which stores the Program in the arguments under its simple class name.
 * onViewCreated reads it back after binding views. A tap on the card posts a ViewPagerClickEvent
 * carrying the show id on the default EventBus.
 */
package com.dorlerex.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlerex.R;
import com.dorlerex.activities.ProgramActivity;
import com.dorlerex.model.Program;
import com.dorlerex.utils.Utility;

import org.greenrobot.eventbus.EventBus;

public class FeatureProgramFragment extends Fragment {

    /**
     * Despite its name, this is a TextView holding the badge letter.
     */
    @BindView(R.id.image)
    TextView imageView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.container)
    View container;

    public FeatureProgramFragment() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
        // The key must match the one used in getInstance. Without arguments, getArguments returns
        // null and this line fails.
        Program program = getArguments().getParcelable(Program.class.getSimpleName());
        if(program != null) {
            title.setText(program.getTitle());
            imageView.setText(Utility.getFirstLetterString(program.getTitle()));
            imageView.setBackground(getDrawable());
            time.setText(program.getShowTime());
        }
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no Program in the arguments, the card still receives the click but posts
                // nothing.
                if (program != null) {
                    EventBus.getDefault().post(new ProgramActivity.ViewPagerClickEvent(program.getShowId()));
                }
            }
        });
    }

    private Drawable getDrawable(){
        // Each returned number from 1 to 4 maps to one of four circle drawables. Any other value
        // makes the method return null.
        switch (Utility.getRandomNumberInRange(1,4)){
            case 1 :
                return getResources().getDrawable(R.drawable.cirlce_bg_text);
            case 2 :
                return getResources().getDrawable(R.drawable.cirlce_bg_text1);
            case 3 :
                return getResources().getDrawable(R.drawable.cirlce_bg_text2);

            case 4 :
                return getResources().getDrawable(R.drawable.cirlce_bg_text3);
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_program_header,container,false);
    }

    /**
     * Creates the fragment with the program as a parcelable argument, so the system can rebuild
     * the fragment with the same program.
     */
    public static FeatureProgramFragment getInstance(Program program){
        Bundle bundle = new Bundle();
        bundle.putParcelable(Program.class.getSimpleName(),program);
        FeatureProgramFragment featureProgramFragment = new FeatureProgramFragment();
        featureProgramFragment.setArguments(bundle);
        return featureProgramFragment;
    }
}
