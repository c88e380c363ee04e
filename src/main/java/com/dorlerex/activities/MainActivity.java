/*
 * Runs the home screen of a live radio player. It binds to RadioPlayService in onStart and unbinds
 * in onStop, and it mirrors the service's RadioState callbacks onto a play/pause icon, a loading
 * drawable and a waveform visualizer. Results from HomeService, AppVersionService and AdService
 * arrive as EventBus events. A home success event fills the live program header and reloads the
 * schedule row from the local HomeScheduleModel. Tapping play first asks for RECORD_AUDIO if it is
 * missing, and the permission result callback then toggles playback whatever the answer was.
 */
package com.dorlerex.activities;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Visualizer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.dorlerex.R;
import com.dorlerex.ad.BannerAdLoader;
import com.dorlerex.adapter.HomeScheduleAdapter;
import com.dorlerex.apiservice.AdService;
import com.dorlerex.apiservice.AppVersionService;
import com.dorlerex.apiservice.HomeService;
import com.dorlerex.apiservice.SimpleBackgroundTask;
import com.dorlerex.apiservice.eventbus.HomeErrorEvent;
import com.dorlerex.apiservice.eventbus.HomeSuccessEvent;
import com.dorlerex.customview.RadioLoadingDrawable;
import com.dorlerex.customview.VisualizerView;
import com.dorlerex.model.HomeSchedule;
import com.dorlerex.model.Live;
import com.dorlerex.model.databasemodel.HomeScheduleModel;
import com.dorlerex.service.RadioPlayService;
import com.dorlerex.utils.Constants;
import com.dorlerex.utils.MyLog;
import com.dorlerex.utils.Utility;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements
    View.OnClickListener,
    RadioPlayService.RadioPlayListener {
    private static final String TAG = "MainActivity";
    @BindView(R.id.coordinateLayout)
    ConstraintLayout coordinateLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerlayout;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.ivLive)
    View imageView;
    @BindView(R.id.viewShows)
    View showList;
    @BindView(R.id.viewNews)
    View newsList;
    @BindView(R.id.viewReminder)
    View reminder;
    @BindView(R.id.allSchedule)
    View allSchedule;
    @BindView(R.id.tvCurrentProgram)
    TextView tvCurrentProgram;
    @BindView(R.id.tvPlayIcon)
    TextView tvPlayIcon;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.visualizerView)
    VisualizerView visualizerView;
    HomeScheduleAdapter homeScheduleAdapter;
    private InterstitialAd mInterstitialAd;
    /**
     * True from a successful onServiceConnected until onServiceDisconnected or onStop; onStop
     * checks it together with the service reference before detaching the listener.
     */
    private boolean mBound = false;
    /**
     * Starts as Constants.RADIO_URL and is then replaced by the service's URL on connect and by
     * the home response's live URL; every play call is skipped while it is null or empty.
     */
    private String liveRadioUrl = Constants.RADIO_URL;
    /**
     * Drawn as the play icon's background; it animates during ABOUT_TO_PLAY and stops on every
     * other handled state.
     */
    private RadioLoadingDrawable radioLoadingDrawable;
    /**
     * Both effects attach to the player's audio session and are rebuilt together in setVisualizer;
     * onPause and onStop release only the visualizer, while the equalizer lives until it is
     * replaced or onDestroy runs.
     */
    private Visualizer visualizer;
    private Equalizer equalizer;
    private final boolean networkConnectivityFirstTime = true;
    /**
     * Registered in onCreate for connectivity changes and unregistered in onDestroy; each change
     * either re-requests the home data, whose answer comes back as a HomeSuccessEvent or
     * HomeErrorEvent, or shows the no-internet snackbar.
     */
    final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean networkAvailable = Utility.isNetworkAvailable(context);
            if (networkAvailable) {
                HomeService.getHome();
            } else {
                noInternet();
            }
        }
    };
    @BindView(R.id.bannerAdContainer)
    FrameLayout bannerAdContainer;
    private BannerAdLoader adLoader;
    /**
     * The connection can complete after the screen is already usable, so radioPlayerService stays
     * null until then and playRadio and the permission callback check for that.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // A binder of any other type is ignored, leaving mBound false and the service
            // reference unchanged.
            if (service instanceof RadioPlayService.LocalBinder) {
                RadioPlayService.LocalBinder radioBinder = (RadioPlayService.LocalBinder) service;
                radioPlayerService = radioBinder.getService();
                liveRadioUrl = radioPlayerService.getRadioUrl();
                mBound = true;
                radioPlayerService.setStateListener(MainActivity.this);
                // The service may already be playing from an earlier startService, so the icon and
                // visualizer are synced to its current state instead of assuming idle.
                if (radioPlayerService.isPlaying()) {
                    tvPlayIcon.setText(getResources().getString(R.string.pause_icon));
                    setVisualizer();
                } else {
                    tvPlayIcon.setText(getResources().getString(R.string.play_icon));
                    releaseVisualizer();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (radioPlayerService != null) {
                if (radioPlayerService.getExoPlayer() != null) {
                    if (radioPlayerService.isPlaying()) {
                    }
                }
            }
            // Only the flag is cleared here; radioPlayerService keeps its last reference.
            mBound = false;
        }
    };
    /**
     * Set by a ShowAdEvent and consumed in onResume, so the interstitial appears at the next
     * resume after it has loaded.
     */
    private boolean showAd;
    private RadioPlayService radioPlayerService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Posted so that it runs after layout; before layout getHitRect would return an empty rect
        // and the delegate would cover nothing.
        findViewById(R.id.todaysShow).post(new Runnable() {
            @Override
            public void run() {
                // Enlarge the touch area of the "all schedule" view
                Rect delegateArea = new Rect();
                allSchedule.getHitRect(delegateArea);
                // Grows the touch area by 100 pixels to the left and downward, e.g. a hit rect of
                // (200,0)-(300,50) becomes (100,0)-(300,150); the delegate goes on the direct
                // parent because the rect is in the parent's coordinates.
                delegateArea.left -= 100;
                delegateArea.bottom += 100;
                TouchDelegate touchDelegate = new TouchDelegate(delegateArea, allSchedule);
                if (allSchedule.getParent() instanceof View) {
                    ((View) allSchedule.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
        registerReceiver(broadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new VerticalItemDecoration(getApplicationContext()));
        homeScheduleAdapter = new HomeScheduleAdapter();
        recyclerView.setAdapter(homeScheduleAdapter);
        // The position indexes the adapter's current list, and the show id is passed as the "id"
        // extra to the detail screen.
        homeScheduleAdapter.setOnItemClickListener((position) -> {
            HomeSchedule homeSchedule = homeScheduleAdapter.getHomeScheduleList().get(position);
            Intent intent = new Intent(getApplicationContext(), ProgramDetailActivity.class);
            intent.putExtra("id", homeSchedule.getShowId());
            startActivity(intent);
        });
        // Shows whatever schedule is already stored locally, before any network response arrives.
        updateList(false);
        navView.setNavigationItemSelectedListener(menuItem -> {
            menuItem.setCheckable(true);
            drawerlayout.closeDrawers();
            if (menuItem.getItemId() == R.id.nav_home) {
                startActivity(new Intent(this, MainActivity.class));
            } else if (menuItem.getItemId() == R.id.nav_tv_show) {
                startActivity(new Intent(this, ProgramActivity.class));
            } else if (menuItem.getItemId() == R.id.nav_news) {
                startActivity(new Intent(this, NewsActivity.class));
            } else if (menuItem.getItemId() == R.id.nav_all_schedule) {
                startActivity(new Intent(this, ScheduleActivity.class));
            } else if (menuItem.getItemId() == R.id.nav_privacy_policy) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacyUsUri))));
            } else if (menuItem.getItemId() == R.id.nav_about_us) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.aboutUsUri))));
            }
            // Returning true tells NavigationView to display the tapped item as selected.
            return true;
        });
        showList.setOnClickListener(this);
        newsList.setOnClickListener(this);
        reminder.setOnClickListener(this);
        imageView.setOnClickListener(this);
        allSchedule.setOnClickListener(this);
        tvPlayIcon.setOnClickListener(this);
        // The answer arrives as AppVersionSuccessEvent, which can finish this activity if the
        // installed build is too old.
        AppVersionService.getAppVersion();
        radioLoadingDrawable = new RadioLoadingDrawable(Utility.dpToPixed(this, 2.0F));
        tvPlayIcon.setBackground(radioLoadingDrawable);
        // The waveform stays paused until the player reports PLAYING.
        visualizerView.pauseWaveform();
        // Only created here; an ad is requested when a ShowAdEvent arrives.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_radio));
    }

    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = new Intent(this, RadioPlayService.class);
        // BIND_AUTO_CREATE creates the service if it is not running; onServiceConnected fires
        // later and asynchronously.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        // Detaches this activity as listener and stops the service when it is idle; a playing
        // stream keeps running because playRadio also started the service.
        if (radioPlayerService != null && mBound) {
            radioPlayerService.removeListener();
            if (!radioPlayerService.isPlaying()) {
                radioPlayerService.stop();
            }
        }
        if (visualizer != null) {
            visualizer.setEnabled(false);
            visualizer.release();
            visualizer = null;
        }
        unbindService(serviceConnection);
        mBound = false;
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adLoader != null) {
            adLoader.resumeAdView();
        }
        // If the ad is still loading, showAd stays true and the check repeats on the next resume;
        // once shown, the flag is cleared so it appears only once.
        if (showAd && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            showAd = false;
        }
    }

    @Override
    protected void onPause() {
        if (adLoader != null) {
            adLoader.pauseAdView();
        }
        if (visualizer != null) {
            visualizer.setEnabled(false);
            visualizer.release();
            visualizer = null;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        unregisterReceiver(broadcastReceiver);
        if (visualizer != null) {
            visualizer.setEnabled(false);
            visualizer.release();
            visualizer = null;
        }
        // The equalizer is released only here or when setVisualizer replaces it.
        if (equalizer != null) {
            equalizer.release();
            equalizer = null;
        }
        if (adLoader != null) {
            adLoader.destroyAdView();
        }
        adLoader = null;
        bannerAdContainer = null;
        super.onDestroy();
    }

    /**
     * Reached after the RECORD_AUDIO request in playRadio; neither the request code nor
     * grantResults is read, so an idle service with a URL starts playing, and otherwise the radio
     * is paused. Without the permission, setVisualizer later returns early and playback runs
     * without a waveform.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (radioPlayerService != null) {
            if (!radioPlayerService.isPlaying()) {
                if (liveRadioUrl != null && !liveRadioUrl.isEmpty()) {
                    radioPlayerService.playRadio(liveRadioUrl);
                    return;
                }
            }
            radioPlayerService.pauseRadio();
        }
    }

    @Override
    public void onBackPressed() {
        // Clears the interstitial listener before the activity is left.
        mInterstitialAd.setAdListener(null);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewShows:
                startActivity(new Intent(this, ProgramActivity.class));
                break;
            case R.id.viewNews:
                startActivity(new Intent(this, NewsActivity.class));
                break;
            case R.id.viewReminder:
                Toast.makeText(this, "** Reminder Coming Soon **", Toast.LENGTH_SHORT).show();
                break;
            case R.id.allSchedule:
                startActivity(new Intent(this, ScheduleActivity.class));
                break;
            case R.id.tvPlayIcon:
                playRadio();
                break;
            default:
                break;
        }
    }

    /**
     * Sticky subscriptions also receive the last event posted before registration in onCreate, so
     * an ad result that arrived earlier still reaches this screen.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AdService.AdErrorEvent event) {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AdService.AdSuccessEvent event) {
        AdService.Ads ads = event.getAds();
        if (ads != null) {
            bannerAdContainer.setVisibility(View.VISIBLE);
            // The loader created here is paused, resumed and destroyed along with this activity's
            // lifecycle.
            adLoader = new BannerAdLoader(bannerAdContainer, ads, "homePage");
        }
    }

    /**
     * Not sticky, so only responses posted after registration in onCreate are seen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeServiceSuccessEvent(HomeSuccessEvent event) {
        MyLog.d(TAG, event.getResponse().toString());
        Live live = event.getResponse().getLive();
        liveRadioUrl = event.getResponse().getLiveUrl();
        tvCurrentProgram.setText(live.getTitle());
        tvDuration.setText(live.getStartTime() + " - " + live.getEndTime());
        // The schedule is re-read from HomeScheduleModel rather than taken from this event.
        updateList(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeServiceErrorEvent(HomeErrorEvent event) {
    }

    /**
     * Compares the installed versionCode with the server minimum, e.g. installed 12 against
     * minimum 14 finishes this screen and opens ForceUpdateActivity in a cleared task. Equal
     * values pass. A non-numeric minimum throws NumberFormatException, which the catch logs, and
     * the app keeps running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appVersionSuccessEvent(AppVersionService.AppVersionSuccessEvent event) {
        try {
            int versionCode = getApplication().getPackageManager()
                .getPackageInfo(getApplication().getPackageName(), 0).versionCode;
            int minimumSupportedVersion =
                Integer.parseInt(event.getVersionDetail().getMinimumSupportedVersion());
            String updateUrl = event.getVersionDetail().getVersionName();
            if (versionCode < minimumSupportedVersion) {
                finish();
                Intent intent = new Intent(this, ForceUpdateActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The value from getVersionName() travels under MainActivity's simple class name
                // as the extra key.
                intent.putExtra(MainActivity.class.getSimpleName(), updateUrl);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appVersionErrorEvent(AppVersionService.AppVersionErrorEvent event) {
    }

    /**
     * ABOUT_TO_PLAY disables the icon so that further taps cannot issue another play while the
     * stream loads; every other handled state re-enables it. ERROR and COMPLETE also show a
     * snackbar.
     */
    @Override
    public void onRadioState(RadioPlayService.RadioState state) {
        switch (state) {
            case ABOUT_TO_PLAY:
                radioLoadingDrawable.animate();
                tvPlayIcon.setEnabled(false);
                break;
            case PLAYING:
                radioLoadingDrawable.stopAnimation();
                tvPlayIcon.setEnabled(true);
                tvPlayIcon.setText(getResources().getString(R.string.pause_icon));
                setVisualizer();
                break;
            case PAUSED:
            case STOP:
                radioLoadingDrawable.stopAnimation();
                tvPlayIcon.setEnabled(true);
                tvPlayIcon.setText(getResources().getString(R.string.play_icon));
                releaseVisualizer();
                break;
            case ERROR:
                tvPlayIcon.setText(getResources().getString(R.string.play_icon));
                radioLoadingDrawable.stopAnimation();
                releaseVisualizer();
                tvPlayIcon.setEnabled(true);
                Snackbar.make(recyclerView, R.string.unknown_error_message, Snackbar.LENGTH_SHORT)
                    .show();
                break;
            case COMPLETE:
                tvPlayIcon.setText(getResources().getString(R.string.play_icon));
                radioLoadingDrawable.stopAnimation();
                releaseVisualizer();
                tvPlayIcon.setEnabled(true);
                Snackbar.make(recyclerView, "Check connection and try later!", Snackbar.LENGTH_SHORT)
                    .show();
                break;
            default:
                break;
        }
    }

    /**
     * The session id can arrive after PLAYING, so the visualizer is rebuilt once it is known.
     */
    @Override
    public void onAudioSessionIdReceived(int sessionId) {
        setVisualizer();
    }

    /**
     * Returns without effect when RECORD_AUDIO is missing, when there is no player, or while the
     * session id is below 1. Otherwise it releases any earlier visualizer first, so repeated
     * PLAYING and session callbacks never leave more than one instance attached.
     */
    private void setVisualizer() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (radioPlayerService.getExoPlayer() == null) {
            return;
        }
        if (visualizer != null) {
            visualizer.setEnabled(false);
            visualizer.release();
            visualizer = null;
        }
        if (radioPlayerService.getExoPlayer() != null
            && radioPlayerService.getExoPlayer().getAudioSessionId() >= 1) {
            try {
                if (equalizer != null) {
                    equalizer.release();
                }
                equalizer = new Equalizer(0, radioPlayerService.getExoPlayer().getAudioSessionId());
                equalizer.setEnabled(true);
                visualizer = new Visualizer(radioPlayerService.getExoPlayer().getAudioSessionId());
                // Index 1 of getCaptureSizeRange is its maximum, so captures use the largest
                // supported buffer.
                visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
                visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                    @Override
                    public void onWaveFormDataCapture(Visualizer capturingVisualizer, byte[] bytes,
                                                      int samplingRate) {
                        visualizerView.updateVisualizer(bytes);
                    }

                    @Override
                    public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int i) {
                        Log.d(TAG,
                            "onFftDataCapture() called with: visualizer = [" + visualizer + "], "
                                + "bytes = [" + bytes + "], i = [" + i + "]");
                    }
                }, Visualizer.getMaxCaptureRate() / 2, true, true);
                visualizer.setEnabled(true);
            } catch (UnsupportedOperationException e) {
                Log.d("UnsupportedOperation", e.toString());
            }
        }
    }

    /**
     * Only disables capture and keeps the instance, so a later setVisualizer() releases it before
     * building a replacement.
     */
    private void releaseVisualizer() {
        if (visualizer != null) {
            visualizer.setEnabled(false);
        }
        if (visualizerView != null) {
            visualizerView.pauseWaveform();
        }
    }

    private void noInternet() {
        Snackbar.make(coordinateLayout, getString(R.string.no_internet_msg), Snackbar.LENGTH_LONG)
            .show();
    }

    /**
     * Reads the stored schedule through SimpleBackgroundTask and passes it to the adapter in
     * onSuccess; a null or empty result leaves the adapter's current list untouched, so a failed
     * read never blanks the row.
     */
    private void updateList(final boolean fromHomeService) {
        SimpleBackgroundTask<List<HomeSchedule>> listSimpleBackgroundTask =
            new SimpleBackgroundTask<List<HomeSchedule>>(this) {
                @Override
                public List<HomeSchedule> onRun() {
                    return HomeScheduleModel.getInstance().getAll();
                }

                @Override
                public void onSuccess(List<HomeSchedule> result) {
                    MyLog.d(TAG, "onSuccess() called with: result = [" + result + "]");
                    if (fromHomeService) {
                        if (result != null && !result.isEmpty()) {
                            homeScheduleAdapter.setList(result);
                        }
                    } else {
                        if (result != null && !result.isEmpty()) {
                            homeScheduleAdapter.setList(result);
                        }
                    }
                }
            };
        listSimpleBackgroundTask.execute();
    }

    /**
     * Starting the service before binding lets playback outlive the binding that onStop removes.
     * If the service has not connected yet, a tap only starts it.
     */
    private void playRadio() {
        startService(new Intent(this, RadioPlayService.class));
        if (radioPlayerService != null) {
            if (!radioPlayerService.isPlaying()) {
                // Idle without RECORD_AUDIO: request code 1 is requested, with a rationale
                // snackbar when the system says one is due, and playback continues in
                // onRequestPermissionsResult. Idle with the permission: liveRadioUrl plays if it
                // is non-empty. Playing: the radio pauses.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.RECORD_AUDIO)) {
                        Snackbar.make(visualizerView,
                            getString(R.string.record_permission_rationale), Snackbar.LENGTH_LONG)
                            .show();
                        ActivityCompat.requestPermissions(this,
                            new String[] { Manifest.permission.RECORD_AUDIO }, 1);
                    } else {
                        ActivityCompat.requestPermissions(this,
                            new String[] { Manifest.permission.RECORD_AUDIO }, 1);
                    }
                } else {
                    if (liveRadioUrl != null && !liveRadioUrl.isEmpty()) {
                        radioPlayerService.playRadio(liveRadioUrl);
                    }
                }
            } else {
                radioPlayerService.pauseRadio();
            }
        }
    }

    /**
     * With no thread mode given, EventBus delivers on the posting thread. A new load starts only
     * when no ad is loaded or in flight, which avoids duplicate requests; the ad itself is shown
     * in onResume.
     */
    @Subscribe
    public void onShowAdMessageEvent(ShowAdEvent showAdEvent) {
        showAd = true;
        if (!mInterstitialAd.isLoaded() && !mInterstitialAd.isLoading()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Carries no data; posting it is the whole signal that onShowAdMessageEvent handles.
     */
    static
    class ShowAdEvent {

    }
}
