package garteto;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
  
  public final ItemAdapter2.SubCategoryViewHolder holder;
  
  public ItemClickListener(final ItemAdapter2.SubCategoryViewHolder holder) {
    this.holder = holder;
  }
  
  /**
   * The position is read when the click happens. Only the exact string "ENGLISH" opens the English
   * text; any other language opens the Bangla text. The adapter's callback is the screen of the
   * list's level, which opens the next screen.
   */
  @Override
  public final void onClick(final View view) {
    if (this.holder.adapter.language.equals("ENGLISH")) {
      this.holder.adapter.callback.showAdThenOpen(((SubCategoryRow)this.holder.adapter.items.get(this.holder.getAdapterPosition())).id, ((SubCategoryRow)this.holder.adapter.items.get(this.holder.getAdapterPosition())).englishTitle);
    }
    else {
      this.holder.adapter.callback.showAdThenOpen(((SubCategoryRow)this.holder.adapter.items.get(this.holder.getAdapterPosition())).id, ((SubCategoryRow)this.holder.adapter.items.get(this.holder.getAdapterPosition())).localTitle);
    }
  }
}
