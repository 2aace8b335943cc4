// Stand-in for the app's backend: the paths of wallet, balances and red packets.
package backend;

class WalletApi {
	static void register(Backend b) {
	}
}
