/*
 * Orders message-list entries: items of type "system" come first, then items whose userId is
 * "myself", then the rest by getData, with the largest value first. Objects that are not both
 * ChatNewsParentBean compare as equal.
 */
package com.torvetec.inside.utils;

import com.torvetec.inside.entity.ChatNewsParentBean;

import java.util.Comparator;

/**
 * 消息列表comparator
 */

public class ComparatorOfMessageParentList implements Comparator {

    private String TAG = "ComparatorOfMessageParentList";
    @Override
    public int compare(Object o1, Object o2) {
        if (o1 instanceof ChatNewsParentBean && o2 instanceof ChatNewsParentBean) {
            ChatNewsParentBean chatNewsParentBean = (ChatNewsParentBean) o1;
            ChatNewsParentBean chatNewsParentBean1 = (ChatNewsParentBean) o2;
            // A system item sorts ahead of any non-system item, and two system items are equal.
            if(chatNewsParentBean.getType().equals("system")) {
                return chatNewsParentBean1.getType().equals("system") ? 0 : -1;
            }else if(chatNewsParentBean1.getType().equals("system")) {
                return 1;
            }else if(chatNewsParentBean.getUserId().equals("myself")) {
                return chatNewsParentBean1.getUserId().equals("myself") ? 0 : -1;
            }else if(chatNewsParentBean1.getUserId().equals("myself")) {
                return 1;
            }else {
                if(chatNewsParentBean.getData() ==0 && chatNewsParentBean1.getData() == 0) {
                    return 0;
                }else{
                    if(chatNewsParentBean1.getData()  == chatNewsParentBean.getData()) {
                        return 0;
                    }else if(chatNewsParentBean1.getData()> chatNewsParentBean.getData()) {
                        return 1;
                    }else{
                        return -1;
                    }
                }
            }
        }
        // Pairs where either object is some other type compare as 0 and keep their relative order
        // in a stable sort.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        return false;
    }
}
