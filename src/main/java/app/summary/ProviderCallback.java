package app.summary;

import app.gpu.GpuInfo;
import app.gpu.GpuInfoCallback;
import app.ipinfo.AddressSink;

import billing.AppAdsController;

import callbacks.RestoreResultCallback;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.renmebex.systeminfo.summary.SummaryFragment;

/**
 * Hands an answer on to its target. With an RestoreResultCallback (the Restore purchases menu item) it is
 * RevenueCat's restore answer: the customer info sets the premium state, then the callback hears
 * whether the restore went through and whether premium is active. With a SummaryFragment it is the
 * public IPv4 answer (shown in its row; a failed lookup hides the row), with a SummaryViewModel the
 * GPU details.
 */
public final class ProviderCallback implements ReceiveCustomerInfoCallback, AddressSink, GpuInfoCallback {
    public final Object target;

    public ProviderCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onReceived(CustomerInfo customerInfo) {
        AppAdsController.onCustomerInfo(customerInfo);
        ((RestoreResultCallback) target).onResult(true, AppAdsController.isPremium);
    }

    @Override
    public void onError(PurchasesError error) {
        ((RestoreResultCallback) target).onResult(false, AppAdsController.isPremium);
    }

    @Override
    public void display(String addr) {
        SummaryFragment fragment = (SummaryFragment) target;
        if (addr != null) {
            fragment.ipv4Address.setValue(addr);
        } else {
            fragment.ipv4Address.setVisible(false);
        }
    }

    @Override
    public void onGpuInfo(GpuInfo info) {
        ((SummaryViewModel) target).gpuInfo.setValue(info);
    }
}
