// Stand-in for the app's backend: the paths of accounts, sign-in, registration, passwords, phone and third-party binding.
package backend;

class AccountApi {
	static void register(Backend b) {
	}
}
