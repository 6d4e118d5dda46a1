/*
 * Wraps a HomeFeed model for a list row. The view type comes from the model's type code. The items
 * are exposed either cast to a class the caller picks or turned into per-item view models by a
 * function the caller supplies. Each list is built on its first request and cached in a field, so
 * later calls return that same list whatever class or function is passed.
 */
package com.dalsaria.kklive.ui.main.home.vm;

import com.dalsaria.provider.bll.vm.VM;
import com.dalsaria.provider.dal.net.http.entity.home.HomeFeed;
import com.dalsaria.provider.dal.net.http.entity.home.HomeFeedItem;
import com.dalsaria.provider.dal.net.http.entity.home.HomeItemType;
import com.dalsaria.xfunc.func.XFunc1;

import java.util.ArrayList;
import java.util.List;

public class HomeFeedVM extends VM<HomeFeed> {
    private List itemList;
    private List itemVMList;

    public HomeFeedVM(HomeFeed o) {
        super(o);
    }

    @Override
    public int getViewType() {
        return getModel().getType(HomeItemType.UNKNOWN.getCode());
    }

    public <F> List<F> getItemList(Class<F> clazz) {
        if (itemList == null) {
            final List<HomeFeedItem> items = getModel().getItems();
            itemList = new ArrayList();
            if (items != null) {
                for (HomeFeedItem item : items) {
                    try {
                        // An item that is not an instance of clazz throws here and is silently
                        // left out, so the result can be shorter than the model's items, or empty.
                        F cast = clazz.cast(item);
                        itemList.add(cast);
                    } catch (Throwable e) {
                        // do nothing
                    }
                }
            }
        }
        return itemList;
    }

    public <F, D> List<D> getItemVMList(Class<F> clazz, XFunc1<F, D> vmF) {
        if (itemVMList == null) {
            final List<HomeFeedItem> items = getModel().getItems();
            itemVMList = new ArrayList();
            if (items != null) {
                for (HomeFeedItem item : items) {
                    try {
                        F cast = clazz.cast(item);
                        // A throw from vmF also drops that item, not only a failed cast.
                        D vm = vmF.call(cast);
                        itemVMList.add(vm);
                    } catch (Throwable e) {
                        // do nothing
                    }
                }
            }
        }
        return itemVMList;
    }
}
