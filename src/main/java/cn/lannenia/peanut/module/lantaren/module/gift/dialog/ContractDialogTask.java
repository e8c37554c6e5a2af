/*
 * Opens the contract picker and sends the gift once the user chooses a contract.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.lannenia.work.bean.GiftBean;
import com.lannenia.work.bean.GiftContractInfo;

import contract.dialog.ContractSelectDialog;

public class ContractDialogTask implements Runnable {
    public final ContractCallback callback;

    public ContractDialogTask(ContractCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The ViewModel is scoped to the activity, so GiftSendDialog.dismiss reaches the same
        // LiveData and can detach this observer.
        MutableLiveData<GiftContractInfo> selectedContract = new ViewModelProvider(callback.dialog.activity).get(ContractSelectDialog.SelectViewModel.class).getSelected();
        // Old observers are removed and the value is reset before observing, so an earlier choice
        // or an earlier listener cannot trigger a send. The new observer first receives that null,
        // which sendWithContract ignores.
        selectedContract.removeObservers(callback.dialog.activity);
        selectedContract.setValue(null);
        selectedContract.observe(callback.dialog.activity,
                info -> sendWithContract(callback.bean, callback.realNum, info));

        ContractSelectDialog.Companion.show(callback.dialog.activity.getSupportFragmentManager(), callback.seat, callback.contracts);
    }

    private void sendWithContract(GiftBean bean, int realNum, GiftContractInfo info) {
        if (info == null) {
            return;
        }
        callback.dialog.doSendGift(bean, realNum, info, "");
    }
}
