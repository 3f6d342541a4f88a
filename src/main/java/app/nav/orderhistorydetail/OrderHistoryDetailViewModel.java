/*
 * Holds state for the order history detail screen: the repository it was built with and three
 * LiveData holders, each wrapped in Resource. They hold the order detail, its list of positions
 * and the result of an action. All three start with no value, so observers see nothing until
 * something posts to them.
 */
package app.nav.orderhistorydetail;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.common.Resource;

import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.detail.OrderDetail;

import java.util.List;

import kotlin.Unit;
import historyrepository.OrderHistoryRepository;
import uz.mytaxi.core.model.Position;


public final class OrderHistoryDetailViewModel extends ViewModel {
	public final OrderHistoryRepository repository;
	public MutableLiveData<Resource<OrderDetail>> orderDetail;
	public MutableLiveData<Resource<List<Position>>> positions;
	public MutableLiveData<Resource<Unit>> actionResult;

	public OrderHistoryDetailViewModel(OrderHistoryRepository orderRepository) {
		Intrinsics.checkNotNullParameter(orderRepository, "repository");
		this.repository = orderRepository;
		this.orderDetail = new MutableLiveData<>();
		this.positions = new MutableLiveData<>();
		this.actionResult = new MutableLiveData<>();
	}
}
