/*
 * RecyclerView adapter for scan results. Each row shows IP, MAC and manufacturer, with "未知" for an
 * empty MAC or manufacturer, and shows the gateway marker only on the row whose IP equals the
 * address given to setGateIp. Both setters redraw the whole list.
 */
package com.ralleza.checksafety.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralleza.checksafety.R;
import com.ralleza.checksafety.core.devicescan.IP_MAC;

import java.util.ArrayList;

/**
 * 扫描到的设备列表：IP、MAC、厂商，网关一行加标记
 */
public class DeviceScanAdapter extends RecyclerView.Adapter<DeviceScanAdapter.Holder> {

    private ArrayList<IP_MAC> list = new ArrayList<>();
    private String gateIp;

    public void setGateIp(String gateIp) {
        this.gateIp = gateIp;
        // A full refresh, since any row may gain or lose the gateway marker.
        notifyDataSetChanged();
    }

    public void setList(ArrayList<IP_MAC> list) {
        // The given list is held by reference, not copied, so later changes show on the next bind;
        // null becomes an empty list so getItemCount always works.
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        IP_MAC device = list.get(position);
        holder.tvIp.setText("IP：" + device.mIp);
        holder.tvMac.setText("MAC：" + (TextUtils.isEmpty(device.mMac) ? "未知" : device.mMac));
        holder.tvMaker.setText("厂商：" + (TextUtils.isEmpty(device.mManufacture) ? "未知" : device.mManufacture));
        // Exact string match; an unset or empty gateway marks no row, so a device with an empty IP
        // is never marked.
        boolean isGate = !TextUtils.isEmpty(gateIp) && TextUtils.equals(gateIp, device.mIp);
        holder.tvGateway.setVisibility(isGate ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvIp;
        TextView tvMac;
        TextView tvMaker;
        TextView tvGateway;

        Holder(View itemView) {
            super(itemView);
            tvIp = itemView.findViewById(R.id.tv_ip);
            tvMac = itemView.findViewById(R.id.tv_mac);
            tvMaker = itemView.findViewById(R.id.tv_maker);
            tvGateway = itemView.findViewById(R.id.tv_gateway);
        }
    }
}
