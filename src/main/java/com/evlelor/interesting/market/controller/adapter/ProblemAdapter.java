/*
 * A RecyclerView adapter that lists ProblemBean question titles and adds one trailing row after
 * the data. getItemCount reports size + 1 for a non-empty list. onBindViewHolder fills only real
 * rows, leaving the trailing row as inflated. A click on a real row passes its id with false. A
 * click on the trailing row passes an empty id with true.
 */
package com.evlelor.interesting.market.controller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.model.bean.ProblemBean;
import com.zhy.autolayout.utils.AutoUtils;

public class ProblemAdapter extends BaseAdapter<ProblemBean.DataBean.ResultBean.ResBean, ProblemAdapter.Holder> {

    private ProblemAdapter.OnItemClickListener OnItemClickListener;

    private Context mContext;


    public ProblemAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_problem, parent, false);
        AutoUtils.auto(view);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        // Position equal to mData.size() is the trailing row and is skipped, so get never runs
        // past the end. With 3 items the count is 4: positions 0 to 2 are filled and position 3 is
        // left as inflated.
        if ((mData!=null)&&(position!=mData.size())) {
            // These are the theme-less Resources getters, so the drawable and color come from the
            // context's resources directly.
            holder.idcer.setBackground(mContext.getResources().getDrawable(R.drawable.common_item_pressed));
            holder.idcer.setTextColor(mContext.getResources().getColor(R.color.title_color));
            holder.idcer.setText("" + mData.get(position).getQuestionTitle());
        }
    }


    @Override
    public int getItemCount() {

        // A null or empty list shows nothing at all, not even the trailing row.
        if (mData == null || mData.size() == 0) {
            return 0;
        } else return mData.size() + 1;
    }


    public void setOnItemClickListener(ProblemAdapter.OnItemClickListener OnItemClickListener) {
        this.OnItemClickListener = OnItemClickListener;
    }

    public interface OnItemClickListener {
        void setOnItemClickListener(String id,boolean second);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so the trailing row's holder is never taken from the
        // pool of a real row.
        return position;
    }


    class Holder extends RecyclerView.ViewHolder {


        @BindView(R.id.idcer)
        TextView idcer;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ProblemAdapter.this.OnItemClickListener != null) {
                        // The position is compared with mData's size at click time, so a click on
                        // the trailing row never indexes into mData.
                        if (getLayoutPosition()!=mData.size()){
                            ProblemAdapter.this.OnItemClickListener.setOnItemClickListener(mData.get(getLayoutPosition()).getId(),false);
                        }else {
                            // An empty id with true marks a click on the trailing row rather than
                            // on a question.
                            ProblemAdapter.this.OnItemClickListener.setOnItemClickListener("",true);
                        }
                    }
                }
            });
        }

    }
}
