package garteto;

import android.view.View;

import kotlin.sequences.SubCategoryActivity4;

public final class ItemClickListener implements View.OnClickListener {
  
  public final ItemAdapter2.SubCategoryViewHolder holder;
  
  public ItemClickListener(final ItemAdapter2.SubCategoryViewHolder holder) {
    this.holder = holder;
  }
  
  /**
   * The position is read when the click happens. Only the exact string "ENGLISH" opens the English
   * text; any other language opens the Bangla text. The adapter's callback must be a
   * SubCategoryActivity4, or the cast throws.
   */
  @Override
  public final void onClick(final View view) {
    if (this.holder.adapter.language.equals("ENGLISH")) {
      ((SubCategoryActivity4)this.holder.adapter.callback).showAdThenOpen(((ContentRecord2)this.holder.adapter.items.get(this.holder.getAdapterPosition())).id, ((ContentRecord2)this.holder.adapter.items.get(this.holder.getAdapterPosition())).englishText);
    }
    else {
      ((SubCategoryActivity4)this.holder.adapter.callback).showAdThenOpen(((ContentRecord2)this.holder.adapter.items.get(this.holder.getAdapterPosition())).id, ((ContentRecord2)this.holder.adapter.items.get(this.holder.getAdapterPosition())).banglaText);
    }
  }
}
