/*
 * Exposes items by position, together with the total count of items.
 */
package app.datasource;

public interface ItemSource {
    Object getItem(int position);

    int getItemsCount();
}
