/*
 * Decides what happens after the contract lookup for a contract gift. If the dialog is still
 * showing and the returned contract's id equals the gift's contract type, the gift is sent at once
 * with a GiftContractInfo built from 1L. A null result, a different id or any request error opens
 * the picker through ContractDialogTask instead. The fields hold the dialog, gift, total count,
 * seat and contract list that the task reads.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.im.lantaren.model.VoiceRoomSeat;
import cn.lannenia.peanut.bean.Contract;

import com.lannenia.work.bean.GiftBean;
import com.lannenia.work.bean.GiftContractInfo;

import java.util.List;

import request.RequestCallback2;

public class ContractCallback extends RequestCallback2<Contract> {
    public final GiftSendDialog dialog;
    public final GiftBean bean;
    public final int realNum;
    public final VoiceRoomSeat seat;
    public final List contracts;
    public final Runnable contractDialogTask = new ContractDialogTask(this);

    public ContractCallback(GiftSendDialog dialog, GiftBean bean, int realNum, VoiceRoomSeat seat, List contracts) {
        this.dialog = dialog;
        this.bean = bean;
        this.realNum = realNum;
        this.seat = seat;
        this.contracts = contracts;
    }

    @Override
    public void onNext(HttpResponse<Contract> t) {
        super.onNext(t);
        // A reply that arrives after the dialog closed is dropped, so no gift is sent and no
        // picker opens after dismissal.
        if (!dialog.isShowing()) {
            return;
        }
        Contract other = t.getData();
        if (other != null && other.id == bean.getContractType()) {
            dialog.doSendGift(bean, realNum, new GiftContractInfo(1L), "");
        } else {
            contractDialogTask.run();
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (!dialog.isShowing()) {
            return;
        }
        contractDialogTask.run();
    }
}
