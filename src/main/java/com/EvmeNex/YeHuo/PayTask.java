package com.EvmeNex.YeHuo;

class PayTask implements Runnable{
	final Agent owner;	
	/**
	 * The payID of the Billing call that built this task. A later call from the game's thread may
	 * set Agent.payID again before this runs on the UI thread.
	 */
	final String payID = Agent.payID;
	PayTask(Agent agent){
		owner = agent;
	}
	
	@Override
	public void run() {
		// Agent.payID names this pay again while it runs, so an unknown payID's answer carries it.
		Agent.payID = payID;
		owner.evmeNexPay.Pay(payID, owner);
		
	}

}
