/*
 * Binds the member's vehicles into cards for a RecyclerView and forwards taps to one OnAddCar
 * listener. A tap on a card reports a change-car request, and a tap on its add link reports an
 * add-car request; each carries that card's vehicle. The adapter owns its list and addCar replaces
 * it as a whole.
 */
package com.example.nzkjcdz.ui.personal.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.home.bean.PersonInfoTwo;

import java.util.ArrayList;
import java.util.List;

/**
 * "我的"页的车辆卡片: 车牌、品牌车型与车主; 点卡片看车辆列表, 点"添加车辆"去添加。
 */
public class CarListAdapter extends RecyclerView.Adapter<CarListAdapter.ViewHolder> {
    /**
     * Filled by copying the caller's elements, so later changes to the caller's list do not reach
     * the adapter.
     */
    private final List<PersonInfoTwo.VehiclesBean> cars = new ArrayList<>();
    private OnAddCar listener;

    /** 每次加载都换成新的车辆列表。 */
    public void addCar(List<PersonInfoTwo.VehiclesBean> list) {
        // Replaces the contents without notifying, so the caller must call notifyDataSetChanged
        // afterwards for the cards to redraw.
        cars.clear();
        cars.addAll(list);
    }

    public void OnAddCar(OnAddCar listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_card, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PersonInfoTwo.VehiclesBean car = cars.get(position);
        holder.tv_plateno.setText(car.plateno);
        // The brand line is blank when brandName is empty; otherwise brand and type are joined by
        // one space, e.g. "A" and "B" give "A B".
        holder.tv_car_type.setText(TextUtils.isEmpty(car.brandName) ? "" : car.brandName + " " + car.typeName);
        holder.tv_member.setText(car.member);
        // The listener is read at tap time, not at bind time, so setting it after binding still
        // works; with none set, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.ChangeCarListener(car);
                }
            }
        });
        holder.tv_add_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnAddCarListener(car);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cars.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_plateno;
        final TextView tv_car_type;
        final TextView tv_member;
        final TextView tv_add_car;

        ViewHolder(View itemView) {
            super(itemView);
            tv_plateno = (TextView) itemView.findViewById(R.id.tv_plateno);
            tv_car_type = (TextView) itemView.findViewById(R.id.tv_car_type);
            tv_member = (TextView) itemView.findViewById(R.id.tv_member);
            tv_add_car = (TextView) itemView.findViewById(R.id.tv_add_car);
        }
    }

    public interface OnAddCar {
        void OnAddCarListener(PersonInfoTwo.VehiclesBean vehiclesBean);

        void ChangeCarListener(PersonInfoTwo.VehiclesBean vehiclesBean);
    }
}
