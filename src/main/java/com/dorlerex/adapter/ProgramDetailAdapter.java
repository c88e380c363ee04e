/*
 * Displays a program page as one mixed list in a RecyclerView. The item at index 0 becomes a
 * header with title, expandable summary, weekly show time and a countdown to the next airing;
 * ProgramDetail items become clickable episode rows with a thumbnail; NativeExpressAdView items
 * become ad rows; and anything else becomes a title row using a replaceable layout.
 * getItemViewType picks the row type from each element's class, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder fills it. One CountDownTimer field is shared by the
 * adapter: binding the header starts it only if none exists, and detaching the header or calling
 * stopTimer cancels and clears it.
 */
package com.dorlerex.adapter;

import android.os.CountDownTimer;
import android.text.Layout;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.NativeExpressAdView;
import com.dorlerex.ImageSizeUtility;
import com.dorlerex.R;
import com.dorlerex.activities.ProgramDetailActivity;
import com.dorlerex.activities.RecyclerViewItemClickListener;
import com.dorlerex.model.ProgramDetail;
import com.dorlerex.utils.GlideImageLoader;
import com.dorlerex.utils.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class ProgramDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType; ad rows use the separate literal 100.
     */
    private static final int TOP = 0;
    private static final int TITLE = 1;
    private static final int BODY = 2;
    /**
     * Elements of several classes share one list, and the header binding and share buttons always
     * read index 0, so the header data is expected first.
     */
    private ArrayList<Object> programList;
    private RecyclerViewItemClickListener recyclerViewItemClickListener;
    private int mLayout=R.layout.item_episode;

    /**
     * Null whenever no countdown is running; a non-null value stops a later header bind from
     * starting a second timer.
     */
    private CountDownTimer countDownTimer;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TOP) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_program_detail, parent, false);
            // Share buttons read the item at index 0 when tapped, so replacing the list also
            // changes the shared URL.
            return new TopViewHolder(view);
        } else if (viewType == TITLE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(mLayout, parent, false);
            return new TitleViewHolder(view);
        } else if (viewType == 100) {
            // Ad rows get a holder built straight from the parent, with no layout inflated here.
            return new AdViewHolder(parent);
        } else {
            // getItemViewType returns only 0, 1, 2 or 100, so this branch handles the BODY type.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.program_item, parent, false);
            return new BodyViewHolder(view, recyclerViewItemClickListener);
        }
    }

    /**
     * Only title rows inflated after this call use the new layout; holders that already exist keep
     * the old one.
     */
    public void setEpisodeLayout(int layout) {
        mLayout = layout;
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not an ad view, a header or an episode becomes a plain title row. An ad
        // view gets type 100 and an ad row.
        Object object = programList.get(position);
        if (object instanceof NativeExpressAdView) {
            return 100;
        } else if (object instanceof ProgramDetailActivity.Detail) {
            return TOP;
        } else if (object instanceof ProgramDetail)
            return BODY;
        else
            return TITLE;
    }


    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof TopViewHolder) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }

        // Ellipsizing is dropped here; onBindViewHolder decides again whether the summary needs
        // clamping.
        if (holder instanceof TopViewHolder) {
            ((TopViewHolder) holder).programDescription.setEllipsize(null);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof TopViewHolder) {
            final TopViewHolder viewHolder = (TopViewHolder) holder;
            // The header always reads index 0, whatever position is passed in.
            ProgramDetailActivity.Detail detail = (ProgramDetailActivity.Detail) programList.get(0);
            viewHolder.programTitle.setText(detail.getTitle());
            // Laid out unclamped, so a summary clamped on an earlier bind is clamped and offered
            // "more" again.
            viewHolder.programDescription.setMaxLines(Integer.MAX_VALUE);
            viewHolder.programDescription.setText(detail.getSummary());
            // The line count is only known once the TextView has been laid out, so the check waits
            // for a posted run after layout.
            viewHolder.programDescription.post(new Runnable() {
                              @Override
                              public void run() {
                                  int lineCount = viewHolder.programDescription.getLineCount();
                                  Layout layout = viewHolder.programDescription.getLayout();
                                  if (layout != null) {
                                      int lines = layout.getLineCount();
                                      // If the last line is already ellipsized, "more" is shown;
                                      // otherwise a summary of more than four lines is cut to four
                                      // with an end ellipsis. For example, 6 lines become 4 plus
                                      // "more", while 3 lines hide "more".
                                      if (lines > 0)
                                          if (layout.getEllipsisCount(lines - 1) > 0) {
                                              viewHolder.textViewTvMore.setVisibility(View.VISIBLE);
                                          } else {
                                              if (lineCount > 4) {
                                                  viewHolder.programDescription.setEllipsize(TextUtils.TruncateAt.END);
                                                  viewHolder.programDescription.setMaxLines(4);
                                                  viewHolder.textViewTvMore.setVisibility(View.VISIBLE);
                                              } else {
                                                  viewHolder.textViewTvMore.setVisibility(View.GONE);
                                              }
                                          }

                                  }
                              }
                          }

            );

            // Tapping "more" shows the whole summary and hides the link; only a later bind
            // collapses it again.
            viewHolder.textViewTvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder.programDescription.setMaxLines(Integer.MAX_VALUE);
                    viewHolder.programDescription.setEllipsize(null);
                    viewHolder.textViewTvMore.setVisibility(View.GONE);
                }
            });

            // A missing or empty start time, end time or day hides the countdown block, and no
            // timer is started.
            if (detail.getStartTime() == null || detail.getStartTime().isEmpty() || detail.getEndTime() == null || detail.getEndTime().isEmpty() || detail.getDay() == null || detail.getDay().isEmpty()) {
                viewHolder.timer.setVisibility(View.GONE);
            } else {
                // A non-numeric day makes parseInt throw NumberFormatException here.
                int day = Integer.parseInt(detail.getDay());
                // Times lose their last three characters, so "20:30:00" shows as "20:30".
                viewHolder.programShowTime.setText(Utility.getDay(day) + " " + removeSeconds(detail.getStartTime()) + "-" + removeSeconds(detail.getEndTime()));
                Calendar nextDaysCalendar = Utility.getNextShowCalendar(day, detail.getStartTime());
                long millis = nextDaysCalendar.getTimeInMillis() - Calendar.getInstance().getTimeInMillis();
                // A show whose time this week has passed counts toward next week's.
                if (millis < 0) //difference is negative
                    millis += DateUtils.WEEK_IN_MILLIS; //then add 1 week in future
                // The fields are filled at once, so the countdown is correct even when a timer is
                // already running and none is started below.
                setCountDownTimer(millis, viewHolder);

                // A timer that is already running is left as it is and keeps its own target time.
                if (countDownTimer == null) {
                    // It ticks every 6000 ms, so the minute figure updates within six seconds of
                    // changing.
                    countDownTimer = new CountDownTimer(millis, 6000) {
                        public void onTick(long millisUntilFinished) {
                            setCountDownTimer(millisUntilFinished, viewHolder);
                        }

                        // The field is not cleared here, so later header binds start no new timer
                        // until detach or stopTimer clears it.
                        public void onFinish() {
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                        }
                    }.start();
                }
            }

        } else if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).bind((NativeExpressAdView) programList.get(position));
        } else if (holder instanceof BodyViewHolder) {
            BodyViewHolder bodyHolder = (BodyViewHolder) holder;
            // Body rows read their own position, unlike the header, which uses index 0.
            ProgramDetail programDetail = (ProgramDetail) programList.get(position);

            bodyHolder.programTitle.setText(programDetail.getProgramTitle());
            bodyHolder.programSchedule.setText(Utility.convertDate(programDetail.getPublishedDate()));
            // The thumbnail URL comes from ImageSizeUtility with a 9:16 ratio, and the request
            // options come from GlideImageLoader.
            Glide.with(holder.itemView.getContext())

                    .load(ImageSizeUtility.getImageModifiedUrl(programDetail.getThumbPath(), 40, 9.0f / 16.0f))
                    .apply(GlideImageLoader.getDefaultRequestOptionRoundedCorner(14))
                    .into(bodyHolder.imageView);

        }

    }

    /**
     * Drops the last three characters, such as ":00". Null or strings shorter than 3 come back
     * unchanged, and a 3-character string becomes "".
     */
    public String removeSeconds(String s) {
        return (s == null || s.length() < 3) ? s : (s.substring(0, s.length() - 3));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is drawn before setItemList runs.
        return (programList == null) ? 0 : programList.size();
    }

    public void setItemList(ArrayList<Object> results) {
        // The given list itself is stored, not a copy; later edits to it appear only after another
        // notify call.
        this.programList = results;
        notifyDataSetChanged();
    }

    public ArrayList<Object> getProgramList() {
        return programList;
    }

    public void setOnItemClickListener(RecyclerViewItemClickListener onItemClickListener) {
        this.recyclerViewItemClickListener = onItemClickListener;
    }

    /**
     * Splits the remaining time into whole days, hours and minutes and drops the seconds. For
     * example, 93,784,000 ms gives "01 :", "02 :", "03" with labels day, hours, minutes. Because
     * the test is "> 1", both 0 and 1 use the singular label.
     */
    private void setCountDownTimer(long timeInMilliSeconds, TopViewHolder viewHolder) {
        long day = TimeUnit.MILLISECONDS.toDays(timeInMilliSeconds);
        timeInMilliSeconds -= TimeUnit.DAYS.toMillis(day);
        long hour = TimeUnit.MILLISECONDS.toHours(timeInMilliSeconds);
        timeInMilliSeconds -= TimeUnit.HOURS.toMillis(hour);
        long min = TimeUnit.MILLISECONDS.toMinutes(timeInMilliSeconds);

        viewHolder.textViewDay.setText(String.format("%02d :", day));
        viewHolder.textViewHour.setText(String.format("%02d :", hour));
        viewHolder.textViewMinute.setText(String.format("%02d", min));
        viewHolder.tvDayLabel.setText(day > 1 ? viewHolder.itemView.getContext().getString(R.string.days) : viewHolder.itemView.getContext().getString(R.string.day));
        viewHolder.tvHourLabel.setText(hour > 1 ? viewHolder.itemView.getContext().getString(R.string.hours) : viewHolder.itemView.getContext().getString(R.string.hour));
        viewHolder.tvMinuteLabel.setText(min > 1 ? viewHolder.itemView.getContext().getString(R.string.minutes) : viewHolder.itemView.getContext().getString(R.string.minute));
    }

    /**
     * Has no bound views, and onBindViewHolder leaves it untouched, so the row shows only what its
     * layout holds.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor and emptied by the generated
     * unbinder.
     */
    public class TopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.programTitle)
        TextView programTitle;
        @BindView(R.id.programShowTime)
        TextView programShowTime;
        @BindView(R.id.shareFacebook)
        TextView shareFacebook;
        @BindView(R.id.shareTwitter)
        TextView shareTwitter;
        @BindView(R.id.programDescription)
        TextView programDescription;
        @BindView(R.id.textViewDay)
        TextView textViewDay;
        @BindView(R.id.textViewHour)
        TextView textViewHour;
        @BindView(R.id.textViewMinute)
        TextView textViewMinute;
        @BindView(R.id.textView5)
        TextView tvDayLabel;
        @BindView(R.id.textViewHourLabel)
        TextView tvHourLabel;
        @BindView(R.id.textViewMinuteLabel)
        TextView tvMinuteLabel;
        @BindView(R.id.timer)
        View timer;
        @BindView(R.id.tvMore)
        TextView textViewTvMore;

        public TopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            shareFacebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks on a holder without an adapter position, such as one being
                    // removed, are ignored.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // The share URL is read from index 0 at tap time, not when the holder was
                        // built.
                        Utility.shareInFacebook(itemView.getContext(), ((ProgramDetailActivity.Detail) programList.get(0)).getShareUrl());
                    }
                }
            });
            shareTwitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        Utility.shareInTwitter(itemView.getContext(), ((ProgramDetailActivity.Detail) programList.get(0)).getShareUrl());
                    }
                }
            });
        }
    }

    public class BodyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.programTitle)
        TextView programTitle;
        @BindView(R.id.programSchedule)
        TextView programSchedule;
        @BindView(R.id.programImage)
        ImageView imageView;
        @BindView(R.id.containerProgram)
        View container;

        /**
         * The listener is captured when the holder is built, so setOnItemClickListener must run
         * before body rows are created.
         */
        public BodyViewHolder(View view, final RecyclerViewItemClickListener recyclerViewItemClickListener) {
            super(view);
            ButterKnife.bind(this, view);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // The position passed on is the index in the mixed list, which also counts
                        // the header, title and ad rows.
                        recyclerViewItemClickListener.setOnItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Lets the owner end the countdown, for example when leaving the screen; a second call does
     * nothing.
     */
    public void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
