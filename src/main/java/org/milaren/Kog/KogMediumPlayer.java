/*
 * Plays the medium role in a werewolf game by collecting its own inquest results and, from other
 * players' talk, their role claims, divination reports and vote declarations, then deciding when
 * to come out, what to say and whom to vote for. initialize resets game-wide state, and dayStart
 * resets per-day flags, drops dead agents from the priority list, replans the vote target and
 * stores the new inquest result. update parses only talks not yet read and replans when a
 * divination report arrives. talk speaks, one item per call, a coming-out, then inquest results,
 * then the planned vote, then over. vote scores suspects after checking their divination reports
 * against this player's own inquest results.
 */
package org.milaren.Kog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.milaren.client.base.player.AbstractMedium;
import org.milaren.client.lib.TemplateTalkFactory;
import org.milaren.client.lib.Topic;
import org.milaren.client.lib.Utterance;
import org.milaren.common.data.Agent;
import org.milaren.common.data.Judge;
import org.milaren.common.data.Role;
import org.milaren.common.data.Species;
import org.milaren.common.data.Talk;
import org.milaren.common.data.Vote;
import org.milaren.common.net.GameInfo;
import org.milaren.common.net.GameSetting;

public class KogMediumPlayer extends AbstractMedium {
  /**
   * 霊媒したエージェントの情報を表す
   */
  private Map<Agent, Species> resultMap;
  /**
   * Set once the medium coming-out has been spoken and never reset during a game, so the
   * coming-out happens at most once.
   */
  private boolean hasDoneCo = false;
  /**
   * Latest claimed role per agent; a later claim from the same agent replaces the earlier one.
   */
  private Map<Agent, Role> CO_roleMap;
  /**
   * Divination reports heard over the whole game, not only today.
   */
  private List<Judge> judgeList;
  /**
   * Reset each day and set when a divination report is read, which makes update replan the vote
   * target.
   */
  private boolean existInspectAgent = false;
  private boolean hasToldResult = false;
  /**
   * When false, talk walks through every stored inquest result; when true, it reports only today's
   * result.
   */
  private boolean allToldResult = false;
  /**
   * Vote declarations heard today, which isVoteToMe reads.
   */
  private List<Vote> todayVoteList;
  private boolean hasToldMyPlan = false;
  /**
   * Index of the first unread talk in today's list; it is reset to 0 at dayStart.
   */
  private int readTalkNum;
  private Agent planningVoteAgent;
  private List<Agent> seerPlayers;
  /**
   * Day of the first seer claim; 0 stands for no claim yet, so a claim made on day 0 leaves it at
   * 0.
   */
  private int firstSeerDay;
  /**
   * Latches that stay set between calls to setPlanningVoteAgent until the seer or medium claimants
   * drop to one or fewer.
   */
  private boolean overSeer = false;
  private boolean overMedium = false;
  private boolean saidSuspiciousAgent;
  private boolean saidTrustworthyAgent;
  /**
   * Set when another agent claims medium, which makes talk come out at once whatever the result.
   */
  private boolean isAgainstMedium = false;
  /**
   * Late seer claimants, who take precedence over every other vote plan while alive.
   */
  private List<Agent> priorityAgents;
  /**
   * Walks resultMap keys across successive talk calls; it is rebuilt by the first report of each
   * day.
   */
  private Iterator<Agent> allToldIterator;

  /**
   * エージェントクラスで使用される初期化メソッド
   */
  @Override
  public void initialize(GameInfo gameInfo, GameSetting gameSetting) {
    super.initialize(gameInfo, gameSetting);
    // Game-wide state is reset here; per-day flags are reset in dayStart instead.
    hasDoneCo = false;
    allToldResult = false;
    isAgainstMedium = false;
    overSeer = false;
    overMedium = false;
    firstSeerDay = 0;
    allToldIterator = null;
    resultMap = new HashMap<>();
    CO_roleMap = new HashMap<>();
    judgeList = new ArrayList<>();
    seerPlayers = new ArrayList<Agent>();
    priorityAgents = new ArrayList<Agent>();
  }

  @Override
  public void dayStart() {
    hasToldResult = false;
    saidSuspiciousAgent = false;
    saidTrustworthyAgent = false;
    hasToldMyPlan = false;
    existInspectAgent = false;
    readTalkNum = 0;
    planningVoteAgent = null;
    List<Agent> agents = getLatestDayGameInfo().getAliveAgentList();
    List<Agent> newPriority = new ArrayList<Agent>();
    // Keeps only living priority agents so the plan never targets a dead one.
    for (int i = 0; i < priorityAgents.size() ; i++) {
      Agent priority = priorityAgents.get(i);
      if(agents.contains(priority)){
        newPriority.add(priority);
      }
    }
    priorityAgents = newPriority;
    // The plan is computed before today's inquest result is read, so a werewolf result on a living
    // agent below overrides it.
    setPlanningVoteAgent();
    todayVoteList = new ArrayList<>();
    GameInfo info = getLatestDayGameInfo();
    if (info.getMediumResult() != null) {
      Judge judge = info.getMediumResult();
      // Inquest results build up in resultMap for reporting and for suspect scoring.
      resultMap.put(judge.getTarget(), judge.getResult());
      if (judge.getResult().equals(Species.WEREWOLF) && agents.contains(judge.getTarget())) {
        planningVoteAgent = judge.getTarget();
      }
    }
  }

  @Override
  public void finish() {
  }

  @Override
  public String talk() {
    GameInfo info = getLatestDayGameInfo();
    if (info.getMediumResult() != null) {
      if (!hasDoneCo) {
        if(isAgainstMedium){
          hasDoneCo = true;
          return TemplateTalkFactory.comingout(getMe(), getMyRole());
        }
        if (info.getMediumResult().getResult().equals(Species.WEREWOLF)) {
          hasDoneCo = true;
          return TemplateTalkFactory.comingout(getMe(), getMyRole());
        } else if (isVoteToMe(todayVoteList)) {
          hasDoneCo = true;
          return TemplateTalkFactory.comingout(getMe(), getMyRole());
        }
      } else {
        if(!allToldResult){
          if(!hasToldResult){
            // Each day the iterator starts over, so all stored results are told again, one per
            // call, in HashMap key order; once it runs out, talk moves on to the vote plan.
            allToldIterator =resultMap.keySet().iterator();
            if(allToldIterator.hasNext()){
              Agent agent = allToldIterator.next();
              Species species = resultMap.get(agent);
              hasToldResult = true;
              return TemplateTalkFactory.inquested(agent, species);
            }
          }
          else{
            if(allToldIterator != null && allToldIterator.hasNext()){
              Agent agent = allToldIterator.next();
              Species species = resultMap.get(agent);
              hasToldResult = true;
              return TemplateTalkFactory.inquested(agent, species);
            }
          }
        }else{
          if (!hasToldResult) {
            hasToldResult = true;
            Judge judge = info.getMediumResult();
            return TemplateTalkFactory.inquested(judge.getTarget(), judge.getResult());
          }
        }
      }
    }
    // The vote plan is declared at most once a day.
    if (!hasToldMyPlan && planningVoteAgent != null) {
      hasToldMyPlan = true;
      return TemplateTalkFactory.vote(planningVoteAgent);
    }
    return TemplateTalkFactory.over();
  }

  @Override
  public Agent vote() {
    SuspectScore s = new SuspectScore(getGameInfoMap(),getMe());
    Map<Agent, Integer> suspectMap = s.getSuspectMap();
    s.setSuspectMap(modifySuspectScore(suspectMap));
    int aliveNum = getLatestDayGameInfo().getAliveAgentList().size();
    // Example: with 3 werewolves and 9 alive, 9 > 6 so the target is picked by roulette; at 6
    // alive the most suspicious agent is picked.
    if (aliveNum > getGameSetting().getRoleNum(Role.WEREWOLF) * 2)
      return s.getAgentBasedOnRouletteChoice();
    else
      return s.getMostSuspiciousAgent().get(0);
  }

  @Override
  public void update(GameInfo gameInfo) {
    super.update(gameInfo);
    List<Talk> talkList = gameInfo.getTalkList();
    // The talk list holds the whole day, so processing starts at readTalkNum to handle each talk
    // once.
    for (int i = readTalkNum; i < talkList.size(); i++) {
      Talk talk = talkList.get(i);
      Utterance utterance = new Utterance(talk.getContent());
      if (utterance.getTopic().equals(Topic.COMINGOUT)) {
        CO_roleMap.put(talk.getAgent(), utterance.getRole());
        // This player's own coming-out does not count as a rival medium.
        if (!talk.getAgent().equals(getMe()) && utterance.getRole().equals(Role.MEDIUM)) {
          isAgainstMedium = true;
        }
        if(utterance.getRole().equals(Role.SEER)){
          seerPlayers.add(utterance.getTarget());
          // Example: seer claims on day 1 set firstSeerDay to 1; a seer claim made on day 2 puts
          // its agent on the priority list.
          if(firstSeerDay == 0 || firstSeerDay == getLatestDayGameInfo().getDay())
            firstSeerDay = getLatestDayGameInfo().getDay();
          else{
            // 最初の占いCOより後の日にCOした占い師を優先投票対象にする
            priorityAgents.add(utterance.getTarget());
          }
        }
      }
      if (utterance.getTopic().equals(Topic.DIVINED)) {
        // Recorded with the current day, not the talk's day.
        Judge judge = new Judge(getDay(), talk.getAgent(), utterance.getTarget(), utterance.getResult());
        judgeList.add(judge);
        existInspectAgent = true;
      }
      if (utterance.getTopic().equals(Topic.VOTE)) {
        Vote vote = new Vote(utterance.getTalkDay(), talk.getAgent(), utterance.getTarget());
        todayVoteList.add(vote);
      }
    }
    readTalkNum = talkList.size();
    if (existInspectAgent) {
      setPlanningVoteAgent();

    }
  }

  /**
   * 生存者数の半数以上の投票宣言を集めているのが自分かどうかを判断します。
   *
   * @param voteList 今日の投票
   */
  public boolean isVoteToMe(List<Vote> voteList) {
    // Counts declared votes per target.
    Map<Agent, Integer> voteCountMap = new HashMap<Agent, Integer>();
    for (int i = 0; i < voteList.size(); i++) {
      Vote vote = voteList.get(i);
      if (voteCountMap.containsKey(vote.getTarget())) {
        int cnt = voteCountMap.get(vote.getTarget());
        voteCountMap.replace(vote.getTarget(), cnt + 1);
      } else {
        voteCountMap.put(vote.getTarget(), 1);
      }
    }
    Agent votetarget = null;
    int aliveAgentNum = getLatestDayGameInfo().getAliveAgentList().size();
    for (Iterator<Agent> ite = voteCountMap.keySet().iterator(); ite.hasNext(); ) {
      Agent agent = ite.next();
      // Example: with 5 alive, 3 votes qualify (6 >= 5) but 2 do not; on a tie at exactly half,
      // the last key in iteration wins.
      if (aliveAgentNum <= voteCountMap.get(agent) * 2) {
        votetarget = agent;
      }
    }
    if (votetarget == null)
      return false;
    if (votetarget.equals(getMe()))
      return true;
    else
      return false;
  }

  public Agent randomSelect(List<Agent> agentList) {
    // Returns null on an empty list; a new Random is made on each call.
    if (agentList.size() == 0) {
      return null;
    }
    Random rand = new Random();
    return agentList.get(rand.nextInt(agentList.size()));
  }

  public void setPlanningVoteAgent() {
    // Priority agents override every other rule.
    if(priorityAgents.size() > 0){
      planningVoteAgent = randomSelect(priorityAgents);
      return;
    }
    // 既に占い結果で言及された投票先があれば変更しない
    if (planningVoteAgent != null) {
      for (Iterator<Judge> ite = judgeList.iterator(); ite.hasNext(); ) {
        Judge judge = ite.next();
        if (judge.getTarget().equals(planningVoteAgent)) {
          return;
        }
      }
    }
    List<Agent> voteAgentCandidate = new ArrayList<Agent>();
    List<Agent> aliveAgentList = getLatestDayGameInfo().getAliveAgentList();
    // This player is left out of the candidates.
    aliveAgentList.remove(getMe());
    Iterator<Judge> ite = judgeList.iterator();
    // With divination reports on hand, a living agent reported as werewolf is picked at random, or
    // else any living agent.
    if (judgeList.size() > 0) {
      while (ite.hasNext()) {
        Judge judge = ite.next();
        if (aliveAgentList.contains(judge.getTarget()) && judge.getResult() == Species.WEREWOLF) {
          voteAgentCandidate.add(judge.getTarget());
        }
      }
      Random random = new Random();
      if (voteAgentCandidate.size() > 0) {
        int id = random.nextInt(voteAgentCandidate.size());
        planningVoteAgent = voteAgentCandidate.get(id);
      } else {
        int id = random.nextInt(aliveAgentList.size());
        planningVoteAgent = aliveAgentList.get(id);
      }
    } else{
      // With no divination reports, the choice rests on role claims among living agents other than
      // this player.
      List<Agent> voteSeer = new ArrayList<Agent>();
      List<Agent> voteMedium = new ArrayList<Agent>();
      for (Iterator<Agent> it = aliveAgentList.iterator(); it.hasNext(); ) {
        Agent agent = it.next();
        if (CO_roleMap.containsKey(agent)) {
          if (CO_roleMap.get(agent).equals(Role.SEER)) {
            voteSeer.add(agent);
          }
          if (CO_roleMap.get(agent).equals(Role.MEDIUM)) {
            voteMedium.add(agent);
          }
        }
      }
      boolean noClash = true;
      // Three or more seer claimants latch overSeer, and the vote goes to one of them.
      if(voteSeer.size() >= 3){
        overSeer = true;
      }
      if(overSeer && voteSeer.size() > 0){
        noClash = false;
        planningVoteAgent = randomSelect(voteSeer);
      }

      // Two other medium claimants latch overMedium; because this runs after the seer check, a
      // medium target replaces a seer target.
      if(voteMedium.size() >= 2){
        overMedium = true;
      }
      if(overMedium && voteMedium.size() > 0){
        noClash = false;
        planningVoteAgent = randomSelect(voteMedium);
      }

      // Without a clash, every claimant is excluded; if nobody is left, the previous plan stays.
      if(noClash){
        for (int i = 0; i < voteSeer.size(); i++) {
          Agent agent = voteSeer.get(i);
          if(aliveAgentList.contains(agent)){
            aliveAgentList.remove(agent);
          }
        }
        for (int i = 0; i < voteMedium.size(); i++) {
          Agent agent = voteMedium.get(i);
          if(aliveAgentList.contains(agent)){
            aliveAgentList.remove(agent);
          }
        }
        if(aliveAgentList.size() > 0){
          planningVoteAgent = randomSelect(aliveAgentList);
        }
      }
      // Example: 3 seers latch overSeer; with 2 left the latch holds, and with 1 left that seer is
      // targeted once more before the latch clears.
      if(voteSeer.size() <= 1){
        overSeer = false;
      }
      if(voteMedium.size() <= 1){
        overMedium = false;
      }

    }
  }



  /**
   * Counts seer claims among the map's values.
   */
  public int getSeerSize(Map<Agent, Role> allRoleMap) {
    int ret = 0;
    for (Iterator<Role> ite = allRoleMap.values().iterator(); ite.hasNext(); ) {
      Role role = ite.next();
      if (role.equals(Role.SEER)) {
        ret++;
      }
    }
    return ret;
  }

  /**
   * Counts medium claims among the map's values.
   */
  public int getMediumSize(Map<Agent, Role> allRoleMap) {
    int ret = 0;
    for (Iterator<Role> ite = allRoleMap.values().iterator(); ite.hasNext(); ) {
      Role role = ite.next();
      if (role.equals(Role.MEDIUM)) {
        ret++;
      }
    }
    return ret;
  }

  private Map<Agent,Integer> modifySuspectScore(Map<Agent,Integer> suspectMap){
    // Talks are keyed by agent index and content across all days, so a report repeated anywhere is
    // scored only once.
    Set<String> allUtteranceSet = new HashSet<>();
    Map<Integer, Agent> agentMap = new HashMap<>();
    for(int day : getGameInfoMap().keySet()){
      GameInfo gameInfo = getGameInfoMap().get(day);
      for(Talk talk : gameInfo.getTalkList()){
        allUtteranceSet.add(talk.getAgent().getAgentIdx()+"\t"+talk.getContent());
        agentMap.put(talk.getAgent().getAgentIdx(), talk.getAgent());
      }
    }
    for(String utteranceKey : allUtteranceSet){
      Agent agent = agentMap.get(Integer.parseInt(utteranceKey.split("\t")[0]));
      Utterance utterance = new Utterance(utteranceKey.split("\t")[1]);
      Agent target = utterance.getTarget();
      // A werewolf report matching this player's inquest lowers suspicion by 30, and a mismatch
      // raises it by 5.
      if(utterance.getTopic() == Topic.DIVINED && utterance.getResult() == Species.WEREWOLF){
        if(suspectMap.containsKey(agent) && resultMap.containsKey(target)){
          if(utterance.getResult() == resultMap.get(target)){
            suspectMap.put(agent, suspectMap.get(agent) - 30);
          }else{
            suspectMap.put(agent, suspectMap.get(agent) + 5);
          }
        }
      }else if (utterance.getTopic() == Topic.DIVINED && utterance.getResult() == Species.HUMAN) {
        if (suspectMap.containsKey(agent) && resultMap.containsKey(target)) {
          if (utterance.getResult() == resultMap.get(target)) {
            suspectMap.put(agent, suspectMap.get(agent) - 3);
          } else {
            suspectMap.put(agent, suspectMap.get(agent) + 5);
          }
        }
      }
    }
    // Keeps every score at least 1; the map is changed in place and returned.
    for(Agent agent : suspectMap.keySet()){
      if(suspectMap.get(agent) < 1){
        suspectMap.put(agent, 1);
      }
    }
      return suspectMap;
  }
}
