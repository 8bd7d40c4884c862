// Stand-in for the shadowsocks VPN core's service interface, which no registry serves: the bound
// service reports its current state as a service.ServiceState ordinal.
package connection;

import android.os.RemoteException;

public interface IProxyService {
    int getState() throws RemoteException;
}
