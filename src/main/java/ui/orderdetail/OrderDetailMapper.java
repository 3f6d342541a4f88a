/*
 * Turns an order DTO into an OrderDetail whose route is an ordered list of typed points. The start
 * point always comes first. The optional intermediate points B to E follow in letter order. The
 * order's destination is added only when no intermediate point exists. Whatever point ends up last
 * is then retyped as the end.
 */
package ui.orderdetail;

import com.zenvinia.mytaxi.model.order.OrderDetailDTO;
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.detail.OrderDetail;

import java.util.ArrayList;

import uz.mytaxi.core.model.Position;

public final class OrderDetailMapper {

    public static OrderDetail toOrderDetail(OrderDetailDTO orderDetailDTO) {
        OrderDetail.Type startType = OrderDetail.Type.POINT_START;
        OrderDetail.Type endType = OrderDetail.Type.POINT_END;
        ArrayList arrayList = new ArrayList();
        // The start point is always added first, so the list is never empty when its last element
        // is retyped below.
        arrayList.add(new OrderDetail.Point(startType, orderDetailDTO.getOrder().getFromAddress(), new Position(orderDetailDTO.getOrder().getCoordinatesAX(), orderDetailDTO.getOrder().getCoordinatesAY())));
        OrderDetailDTO.Order.RoutePoints routePoints = orderDetailDTO.getOrder().getRoutePoints();
        // Missing route points or missing letters are skipped, so only the points that are present
        // keep their relative order.
        if (routePoints != null) {
            OrderDetailDTO.Order.RoutePoints.P b = routePoints.getB();
            if (b != null) {
                arrayList.add(new OrderDetail.Point(OrderDetail.Type.POINT_B, b.getAddress(), new Position(b.getLat(), b.getLon())));
            }
            OrderDetailDTO.Order.RoutePoints.P c = routePoints.getC();
            if (c != null) {
                arrayList.add(new OrderDetail.Point(OrderDetail.Type.POINT_C, c.getAddress(), new Position(c.getLat(), c.getLon())));
            }
            OrderDetailDTO.Order.RoutePoints.P d = routePoints.getD();
            if (d != null) {
                arrayList.add(new OrderDetail.Point(OrderDetail.Type.POINT_D, d.getAddress(), new Position(d.getLat(), d.getLon())));
            }
            OrderDetailDTO.Order.RoutePoints.P e = routePoints.getE();
            if (e != null) {
                arrayList.add(new OrderDetail.Point(OrderDetail.Type.POINT_E, e.getAddress(), new Position(e.getLat(), e.getLon())));
            }
        }
        // A size of 1 means no intermediate point was added. In that case the destination address
        // and its coordinates become the second point.
        if (arrayList.size() == 1) {
            arrayList.add(new OrderDetail.Point(endType, orderDetailDTO.getOrder().getToAddress(), new Position(orderDetailDTO.getOrder().getCoordinatesBX(), orderDetailDTO.getOrder().getCoordinatesBY())));
        }
        ((OrderDetail.Point) kotlin.collections.CollectionsKt.last(arrayList)).type = endType;
        Integer minimal = orderDetailDTO.getOrder().getMinimal();
        // A minimal value of 0 is passed on as null, and a null value stays null. Any other value
        // is passed unchanged.
        return new OrderDetail(orderDetailDTO.getOrder().getId(), orderDetailDTO.getOrder().getOrderStartedTime(), orderDetailDTO.getOrder().getOrderFinishedTime(), orderDetailDTO.getOrder().getTariffName(), arrayList, orderDetailDTO.getOrder().getCar(), orderDetailDTO.getOrder().getDriver(), orderDetailDTO.getOrder().getDetails(), orderDetailDTO.getOrder().getPromo(), (minimal != null && minimal.intValue() == 0) ? null : minimal);
    }
}
