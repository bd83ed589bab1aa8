package com.EvmeNex.YeHuo;

class PayTask implements Runnable{
	final Agent owner;	
	PayTask(Agent agent){
		owner = agent;
	}
	
	@Override
	public void run() {
		// Reads the static Agent.payID when run, not when built, so a later billing call can
		// change which ID is paid.
		owner.evmeNexPay.Pay(Agent.payID, owner);
		
	}

}
