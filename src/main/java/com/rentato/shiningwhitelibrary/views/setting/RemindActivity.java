/*
 * Shows a list of important reminders. onCreate requests the info with a fixed code on the io
 * scheduler and observes the reply on the main thread, since onNext installs the adapter on the
 * view. Only the first result group's list is shown, one title and content row per item, through
 * RemindAdapter.
 */
package com.rentato.shiningwhitelibrary.views.setting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentato.shiningwhitelibrary.BaseSubcriber;
import com.rentato.shiningwhitelibrary.R;
import com.rentato.shiningwhitelibrary.model.net.api.V2Api;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqGetInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespGetInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespShell;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.InfoData;
import com.rentato.shiningwhitelibrary.views.BaseActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

public class RemindActivity extends BaseActivity{
    private RecyclerView dataLst;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_remind);
        actionBar().setTitle("重要提示");
        actionBar().setSimpleBack();
        dataLst = (RecyclerView) findViewById(R.id.dataLst);
        dataLst.setLayoutManager(new LinearLayoutManager(this));
        V2Api.getInfo(new ReqGetInfo("20180101100001"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubcriber<RespShell<List<RespGetInfo>>>(this,true) {
                    @Override
                    public void onNext(RespShell<List<RespGetInfo>> resp) {
                        // A null or empty result leaves the RecyclerView without an adapter, so
                        // the screen stays blank.
                        if(resp.result!=null && resp.result.size() > 0) {
                            dataLst.setAdapter(new RemindAdapter(resp.result.get(0).list));
                        }
                    }
                });
    }

    /**
     * Binds each InfoData to a row showing its title and content; the list it is given is used as
     * is.
     */
    public static class RemindAdapter extends RecyclerView.Adapter<RemindAdapter.VHolder>{

        private List<InfoData> infoDataArr;

        public RemindAdapter(List<InfoData> infoDataArr) {
            this.infoDataArr = infoDataArr;
        }

        @Override
        public VHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself; passing
            // parent still applies its layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remind, parent, false);
            VHolder holder = new VHolder(view);
            // The two text views are looked up once per holder here, so binding only sets text.
            holder.titleTex = (TextView) view.findViewById(R.id.titleTex);
            holder.contentTex = (TextView) view.findViewById(R.id.contentTex);
            return holder;
        }

        @Override
        public void onBindViewHolder(VHolder holder, int position) {
            InfoData model = infoDataArr.get(position);
            holder.titleTex.setText(model.title);
            holder.contentTex.setText(model.content);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so onBindViewHolder never reads it.
            return infoDataArr==null?0:infoDataArr.size();
        }


        /**
         * Its fields are filled by onCreateViewHolder, not by this constructor.
         */
        public static class VHolder extends RecyclerView.ViewHolder{
            public TextView titleTex;
            public TextView contentTex;
            public VHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
