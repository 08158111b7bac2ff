package com.valsaro.tmte.controller.home.prize;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PrizeGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
