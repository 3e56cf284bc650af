// Stand-in for Common Network's Side.
package commonnetwork.networking.data;

public enum Side {
    CLIENT, SERVER
}
